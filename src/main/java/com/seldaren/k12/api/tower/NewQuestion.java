/*
 * Plain data holder for one question record: Lombok @Data generates getters, setters, equals,
 * hashCode and toString over every field, so the class has no behaviour of its own. Numeric fields
 * are boxed, so each may be null when unset, and the nested lists are stored as passed in.
 */
package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;

@Data
public class NewQuestion {
    private String id;
    private Integer subject;
    private Integer autoCorrection;

    /**
     * 考点
     */
    private List<MapBean> points;
    /**
     * 题型
     */
    private List<Pattern> patterns;
    /**
     * 专题
     */
    private List<MapBean> topics;
    /**
     * 选项
     */
    private List<String> options;
    /**
     * 题目类型
     */
    private Integer type;

    private String content;
    private String pureContent;
    private String analyse;
    private String method;
    private String discuss;
    private Integer status;
    /**
     * Both degree and difficulty are Double values, and the class sets no range or default for
     * either.
     */
    private Double degree;
    private Double difficulty;
    private Integer cateId;
    private String cateName;
    private Integer source;
    private String sourceName;

    /**
     * 出处id
     */
    private Integer deriveId;
    /**
     * 出处
     */
    private String deriveName;

    private String parentId;

    private String label;

    private String labelReportId;

    private String teacher;

    private String modifyBy;

    private Long modifyTime;

    private Long releaseDate;

    /**
     * 小题
     */
    private List<ChildQuestion> childQuestions;
    /**
     * 答案
     */
    private List<String> answers;
    /**
     * 标准答案
     */
    @Deprecated
    private List<List<String>> standardAnswers;

    /**
     * Holds answers as StandAnswers objects beside the deprecated nested string lists in
     * standardAnswers, and nothing in this class keeps the two in step.
     */
    private List<StandAnswers> boStandardAnswers;


    /**
     * 同步来源标识
     */
    private String syncSource;

}
