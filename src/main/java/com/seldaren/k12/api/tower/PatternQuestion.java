/*
 * Pairs a pattern string with a list of question id strings.
 */
package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;

@Data
public class PatternQuestion {
    private String pattern;
    private List<String> questionIds;
}
