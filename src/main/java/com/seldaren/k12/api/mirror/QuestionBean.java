/*
 * Holds one question record as a mutable bean; Lombok's @Data generates accessors, equals,
 * hashCode and toString. Child questions and child answers sit in separate QAItemBean lists.
 */
package com.seldaren.k12.api.mirror;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class QuestionBean {
    private String id;
    private String jywId;
    private String content;
    private Integer type;
    private Integer realQuestionType;
    private String analysis;
    private String method;
    private Double difficulty;
    private Integer grade;
    private List<String> paperIdList;
    private Integer subject;
    private Integer markStatus;
    private List<String> points;
    private List<QAItemBean> childQuestion;
    private List<QAItemBean> childAnswer;
}
