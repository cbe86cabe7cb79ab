/*
 * Holds one formatted standard answer entry tied to a question id, with an option index, a tip,
 * option texts, a type code, a correctness flag and answer strings.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class QuestionFormatStandardAnswerView {

    /**
     * 问题id
     */
    private String       questionId;

    /**
     * ABCD选项序号
     */
    private Integer       index;

    /**
     * 补充说明
     */
    private String       tip;

    private List<String> options;

    private Integer      type;
    private Integer      isCorrect;
    private List<String> answer;

}
