/*
 * Plain data holder for a question, its child questions and answers, papers and points; Lombok's
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.seldaren.k12.common.bo;

import com.seldaren.k12.common.model.ChildAnswerModel;
import com.seldaren.k12.common.model.ChildQuestionModel;
import com.seldaren.k12.common.model.PaperModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class TowerQuestionBO extends BaseBO {

    private String jywId;

    private String content;

    private Integer type;

    private String analysis;

    /**
     * Both difficulty fields use BigDecimal, so decimal values keep their exact scale rather than
     * being rounded as a double would be.
     */
    private BigDecimal difficulty;

    private Integer grade;

    private Integer choiceType;

    private String method;

    private Integer subject;

    private BigDecimal jzxDifficulty;

    /**
     * The list fields are not initialised here and stay null until set, so callers should check
     * before iterating.
     */
    private List<PaperModel> paperList;

    private List<String> pointList;

    private List<ChildQuestionModel> childQuestionList;

    private List<ChildAnswerModel> childAnswerList;

}
