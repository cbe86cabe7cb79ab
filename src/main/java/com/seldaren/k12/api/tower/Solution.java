/*
 * One numbered solution: its analysis, method text and child standard answer strings.
 */
package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;

@Data
public class Solution {
    private int solutionIndex;
    private String analyse;
    private String method;
    private List<String> childStandardAnswers;
}
