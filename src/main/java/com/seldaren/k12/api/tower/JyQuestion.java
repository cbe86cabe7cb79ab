/*
 * Carries one question with its content, analysis, grade, subject, knowledge points and the papers
 * that contain it, plus lists of sub-questions and their answers. Lombok generates the accessors,
 * and by default its equals and hashCode cover only this class's fields, not those of BaseBean.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.List;

@Data
public class JyQuestion extends BaseBean {
    private String jywId;                                          //id
    private String content;                                        //题目
    private Integer type;                                               //题目类型
    private String discuss;                                             //讨论内容
    private String analysis;                                            //解析内容
    private Double difficulty;                                          //难度系数
    private Integer grade;                                              //适合年级
    private List<String> paperIdList;                                   //所在试卷
    private Integer subject;                                            //学科
    private List<String> points;                                        //知识点
    /**
     * Primitive int, so it reads 0 when unset, unlike the nullable Integer fields.
     */
    private int choiceType;                                             //选择题类型
    private String method;                                              //答题方法
    private List<ChildQuestion> childQuestions;                         //小题目列表
    private List<ChildAnswer> childAnswers;                             //小题目答案列表

}
