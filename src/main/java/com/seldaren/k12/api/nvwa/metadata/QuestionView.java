/*
 * Carries a full question for display: its content, discussion, method, options, type codes,
 * answers, difficulty, label, analysis, child questions and formatted standard answers, plus a
 * creation timestamp.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class QuestionView extends ViewBo {
    private String                     originId;
    private String                     content;
    private String                     discuss;
    private String                     method;
    private List<String>               options;
    /**
     * 题目类型
     */
    private Integer                    type;
    /**
     * 答案展示类型
     */
    private String                     formatType;
    private List<String>               answers;
    private Double                     difficulty;
    /**
     * The field name is used as it stands, so Lombok generates getLable and setLable; renaming it
     * changes those accessor names.
     */
    private String                     lable;
    private String                     analyse;
    private Integer                    childQuaSeq;
    private Integer                    autoCorrection;
    /**
     * Each child question carries its own formatted standard answers, separate from the parent
     * question's list below.
     */
    private List<QuestionChildView>    childQuestions;
    private List<QuestionFormatStandardAnswerView> formatStandardAnswers;
    private Long                       createDate;


}
