/*
 * Pairs one pattern with its question ids; reused by ChapterPtView.pts and by both
 * PractiseQuestionRelationView pattern lists.
 */
package com.seldaren.k12.api.nvwa.relation;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class PatternQuestionRelationView {
    private String pattern;
    private List<String> questions;
}
