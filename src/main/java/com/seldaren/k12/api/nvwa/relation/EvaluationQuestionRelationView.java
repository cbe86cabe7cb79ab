/*
 * Ties one rankId in a namespace to QuestionPatternView entries, so each question comes with its
 * rough id and its precise pattern and skill ids.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 一条层级对应所有题目
 */
@Getter
@Setter
public class EvaluationQuestionRelationView extends ViewBo{
    private String namespaceId;
    private String rankId;
    private List<QuestionPatternView> questionIds;

}
