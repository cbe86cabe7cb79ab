/*
 * Links one rank in a namespace to a list of papers, stamped with createDate, as a Lombok bean
 * extending ViewBo.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class RankPaperQuestionRelationView extends ViewBo{
    /**
     * 空间id
     */
    private String namespaceId;

    /**
     * 层级id
     */
    private String rank;
    private List<String> papers;
    private Long createDate;
}
