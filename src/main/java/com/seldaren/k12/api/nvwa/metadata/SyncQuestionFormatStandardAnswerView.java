/*
 * Holds one formatted standard-answer item: its tip, options and answers, each with a separate
 * PNG-form field.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class SyncQuestionFormatStandardAnswerView {
    private String tagId;
    private String questionId;
    private Integer index;
    private String tip;
    private String tipPng;
    private List<String> options;
    private List<String> optionsPng;
    private Integer type;
    /**
     * This flag is an Integer, not a Boolean, so it can also be null.
     */
    private Integer isCorrect;
    private List<String> answer;
    private List<String> answerPng;
}
