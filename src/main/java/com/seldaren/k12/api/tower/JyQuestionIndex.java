/*
 * Places a question in a paper by its index, with its score there.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class JyQuestionIndex {
    private String qId;
    private String paperId;
    private int index;
    private double score;
}
