package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors from the capitalized field names as they stand, such as getID and
 * setFavTime. The generated equals and hashCode compare every field, lists and counters included,
 * so two objects with the same ID but different counts are not equal.
 */
@Data
public class JyValue {
    //学科
    private String Subject;

    //题目ID
    private String ID;
    //题面
    private String Content;
    //解析
    private String Analyse;
    //解法
    private String Method;
    //点评
    private String Discuss;
    //难度值
    private Double Degree;
    //题目类型
    private Integer CateID;
    //题目类型名称
    private String CateName;
    //热门分类
    private Integer SourceID;
    //热门分类名
    private String SourceName;
    //分类标签
    private String Label;
    //题目标签
    private String LabelReportID;
    //解题教师
    private String Teacher;
    /**
     * 知识点
     */
    private List<JyPoint> Points;
    /**
     * 题目分类
     */
    private List<String> Topics;
    /**
     * 选项
     */
    private List<String> Options;
    /**
     * 答案
     */
    private List<String> Answers;
    /**
     * 收藏日期
     */
    private Long FavTime;
    /**
     * 浏览量
     */
    private Integer ViewCount;
    /**
     * 被收藏次数
     */
    private Integer DownCount;
    /**
     * 平台统计被收藏次数
     */
    private Integer RealCount;
    /**
     * 被使用次数
     */
    private Integer PaperCount;
    /**
     * 试题父ID
     */
    private String ParentID;
    /**
     * 试题父题面
     */
    private String ParentContent;
    /**
     * 组卷题序号
     */
    private Integer Seq;
    /**
     * 组卷分数
     */
    private Double Score;
    //用户答案
    private List UserAnswers;
    //用户得分
    private List UserScores;
    /**
     * The raw List type leaves element types unchecked, so readers must cast each element.
     */
    private List QuesFiles;
    private List QuesChilds;
}
