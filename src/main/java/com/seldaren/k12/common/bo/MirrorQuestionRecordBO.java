/*
 * Plain data holder for one question-answer record; Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString, and it adds these fields to whatever BaseBO declares.
 */
package com.seldaren.k12.common.bo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class MirrorQuestionRecordBO extends BaseBO {

    private String id;

    private String userId;

    private String evaluationId;

    private String questionId;

    private String currentPatternId;

    private String nextPatternId;

    private String chapterId;

    private String answer;

    private Integer result;

    private Integer status;

    private BigDecimal questionDifficulty;

    private Integer evaluationType;

    private Long startTime;

    private Long endTime;

    private Integer answerResult;

    private String currentPatternName;

    private String nextPatternName;

    /**
     * This field and the next two are typed Object, so any value can be stored and readers must
     * cast it to the type they expect.
     */
    private Object evaluation;

    private Object lampResponse;

    private Object lampRequestParams;
}
