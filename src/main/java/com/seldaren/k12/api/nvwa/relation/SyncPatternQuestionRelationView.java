/*
 * ViewBo form of a pattern-to-questions pair, with the same fields as PatternQuestionRelationView
 * plus createDate.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 模式对应的题目
 */
@Getter
@Setter
public class SyncPatternQuestionRelationView extends ViewBo {
    private String pattern;
    private List<String> questions;
    private Long createDate;
}
