/*
 * Holds a full synced question: content, discussion, method and analysis as text and PNG, plus
 * options, answers and difficulty. It extends ViewBo and exposes its fields only through Lombok
 * getters and setters.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class SyncQuestionView extends ViewBo {
    private String originId;
    private String content;
    private String contentPng;
    private String discuss;
    private String discussPng;
    private String method;
    private String methodPng;
    private List<String> options;
    private List<String> optionsPng;
    private Integer type;
    private String	formatType;
    private List<String> answers;
    private List<String> answersPng;
    private Double difficulty;
    private String lable;
    private String analyse;
    private String analysePng;
    private Integer childQuaSeq;
    private Integer autoCorrection;
    /**
     * Child questions carry the same formatted standard-answer type as the parent, so both levels
     * share one answer shape.
     */
    private List<SyncQuestionChildView> childQuestions;
    private List<SyncQuestionFormatStandardAnswerView> formatStandardAnswers;
    private Long createDate;
}
