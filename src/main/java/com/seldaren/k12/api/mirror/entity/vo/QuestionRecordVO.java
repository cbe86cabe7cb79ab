/*
 * Holds one question record's user, question, pattern, chapter and evaluation identifiers with its
 * answer, result and mastery values; Lombok's @Data generates getters, setters, equals, hashCode
 * and toString.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

@Data
@ToString
public class QuestionRecordVO {

    private String questionRecordId;

    private String userId;

    private String questionId;

    private String patternId;

    /**
     * Boxed Long with no initializer, so it stays null until set.
     */
    private Long startTime;

    private String evaluationId;

    private String chapterId;

    private Integer chapterOrderNum;

    private String answer;

    private Integer answerResult;

    private Integer result;

    private String patternName;

    private BigDecimal masterDegree;

    private String chapterName;

    private String summary;

    private Integer lastUpdateSource;

    private Integer flagMaster;

    private Integer flagPredict;
}
