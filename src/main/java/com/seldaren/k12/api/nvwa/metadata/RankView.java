/*
 * Lombok @Data holder for a ranking, nesting its rule view and a list of ranked video views.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

import java.util.List;

@Data
public class RankView extends ViewBo{
    private String id;
    private String originId;
    private String name;
    private Double diff;
    private Long createDate;
    private RankRuleView rule;
    private List<RankVideoView> rankVideoList;
}
