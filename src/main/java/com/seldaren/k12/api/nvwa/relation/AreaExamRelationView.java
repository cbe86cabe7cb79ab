/*
 * Holds one area-to-exam relation and the ladder-to-rank lists under that exam, as a Lombok
 * getter/setter bean that extends ViewBo.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AreaExamRelationView extends ViewBo {
    /**
     * 知识树节点
     */
    private String area;
    /**
     * Second-level area value, stored beside area; nothing here links the two.
     */
    private String secondArea;

    /**
     * 专业树节点
     */
    private String exam;

    /**
     * 专业树下的所有节点
     */
    private List<LadderRankRelationView> ladderVsRank;

    /**
     * 创建时间
     */
    private Long createDate;
}
