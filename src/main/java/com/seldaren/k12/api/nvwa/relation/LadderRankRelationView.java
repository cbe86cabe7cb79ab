/*
 * Maps one ladder value to its rank values; used as the items of
 * AreaExamRelationView.ladderVsRank.
 */
package com.seldaren.k12.api.nvwa.relation;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class LadderRankRelationView {
    private String ladder;
    private List<String> ranks;
}
