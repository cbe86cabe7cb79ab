/*
 * Carries a type code, a list of global pattern topology views and a creation timestamp, with
 * Lombok-generated accessors.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Data;

import java.util.List;

@Data
public class PatternGraphView extends ViewBo {
    private Integer                       type;
    private List<GlobalPatternTopologyView> globalPatternTopologyViews;
    private Long                          createDate;
}
