/*
 * Describes one child question: its content, method, difficulty, position index and formatted
 * standard answers, exposed through Lombok getters and setters.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 子题的数据格式
 */
@Getter
@Setter
public class QuestionChildView {
    private String content;
    private String method;
    private Double difficulty;
    private Integer  index;
    private List<QuestionFormatStandardAnswerView> formatStandardAnswers;

}
