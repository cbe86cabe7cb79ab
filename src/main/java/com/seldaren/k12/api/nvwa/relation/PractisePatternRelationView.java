/*
 * Within one areaId, links a pattern to the patterns listed in inPatterns, as a Lombok
 * getter/setter bean extending ViewBo.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 传过来的模式相关的模式对应关系
 */
@Getter
@Setter
public class PractisePatternRelationView extends ViewBo {
    private String areaId;
    private String pattern;
    private List<String> inPatterns;
}
