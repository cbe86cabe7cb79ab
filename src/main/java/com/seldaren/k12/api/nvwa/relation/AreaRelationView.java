/*
 * Flat bean extending ViewBo that pairs id and secondAreaId with their origin counterparts, plus
 * scene, status and crateDate.
 */
package com.seldaren.k12.api.nvwa.relation;

import com.seldaren.k12.api.nvwa.ViewBo;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AreaRelationView extends ViewBo {
    private Long crateDate;
    private String id;
    private String originId;
    private String secondAreaId;
    private String scene;
    private String originSecondAreaId;
    private Integer status;
}
