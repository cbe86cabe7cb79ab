/*
 * Pairs a question record's pattern, difficulty and mastery values with the question itself and
 * its answer records, as a mutable Lombok data object.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import com.seldaren.k12.common.bo.MirrorQuestionBO;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.List;

@Data
@ToString
public class RecordPatternVO {

    private String questionRecordId;

    private String patternId;

    private String patternName;

    private Integer lastUpdateSource;

    private BigDecimal difficulty;

    private BigDecimal masterDegree;

    private String evaluationId;

    private Integer flagPredict;

    private Integer master;

    private MirrorQuestionBO question;

    /**
     * No initializer, so this is null rather than an empty list until set.
     */
    private List<AnswerRecordVO> answerRecordVOList;

}
