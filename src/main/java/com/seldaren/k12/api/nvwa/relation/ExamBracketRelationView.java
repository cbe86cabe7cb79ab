/*
 * Wraps a list of ExamBracketView items in a ViewBo.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import com.seldaren.k12.api.nvwa.metadata.ExamBracketView;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 章节树结构对应关系
 */
@Getter
@Setter
public class ExamBracketRelationView extends ViewBo {
    /**
     * Has no access modifier, so it is package-private, but Lombok still generates public
     * getExamBracketViewList and setExamBracketViewList.
     */
    List<ExamBracketView> examBracketViewList;
}
