/*
 * Holds one precise-tag rule: a status code, upper and lower limits, and lists of pt tags and
 * skill tags.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class RankPreciseTagRuleView {
    private Integer status;
    private Integer uplimit;
    private Integer downlimit;
    private List<String> ptTags;
    private List<String> skillTags;
}
