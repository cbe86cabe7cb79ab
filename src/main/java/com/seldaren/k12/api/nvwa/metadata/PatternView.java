/*
 * Holds a pattern's id, origin id, name, difficulty value and creation time, exposed only through
 * Lombok getters and setters.
 */
package com.seldaren.k12.api.nvwa.metadata;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PatternView extends ViewBo {
    private String id;
    private String originId;
    private String name;
    private Double diff;
    private Long createDate;
}
