/*
 * Holds one child question of a synced question: content and method, each as text and PNG, plus
 * its difficulty, position and formatted standard answers.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class SyncQuestionChildView {
    private String questionId;
    private String content;
    private String contentPng;
    private String method;
    private String methodPng;
    private Double difficulty;
    private Integer index;
    private List<SyncQuestionFormatStandardAnswerView> formatStandardAnswers;
}
