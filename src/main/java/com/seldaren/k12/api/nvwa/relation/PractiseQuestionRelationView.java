/*
 * For one rank in a namespace, holds two separate pattern-to-question lists, precise and rough,
 * each built from PatternQuestionRelationView entries.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 巩固练习题目
 */
@Getter
@Setter
public class PractiseQuestionRelationView extends ViewBo {
    private String namespaceId;
    private String rank;
    private List<PatternQuestionRelationView> precisePatterns;
    private List<PatternQuestionRelationView> roughPatterns;

    private Long createDate;
}
