/*
 * Combines a list of precise-tag rules with a list of rough tag ids.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class RankRuleView {
    private List<RankPreciseTagRuleView> preciseTag;
    private List<String> roughTagId;
}
