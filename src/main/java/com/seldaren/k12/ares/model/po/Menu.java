/*
 * Serializable Lombok holder for one menu entry, linked to a parent by id, with sort order, link,
 * icon, permission, system, visibility and audit fields.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class Menu implements Serializable {


    private static final long serialVersionUID = 1L;


    private String id;

    private String parentId;

    /**
     * parentIds is a plain String, and Lombok adds no check that ties it to parentId.
     */
    private String parentIds;

    private String menuName;

    private Integer menuSort;

    private String menuHref;

    private String menuTarget;

    private String menuIcon;

    private String menuPermission;

    private Integer systemId;

    /**
     * Because isShow is an Integer, Lombok generates getIsShow and the value may be null.
     */
    private Integer isShow;

    private String createBy;

    private Long createTime;

    private String modifiedBy;

    private Long modifiedTime;

}
