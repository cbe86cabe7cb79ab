/*
 * Serializable role record whose accessors, equals, hashCode and toString come from Lombok @Data.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class Role implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    // 机构id
    private String officeId;
    // 角色中文名
    private String zhName;
    // 英文名
    private String enName;
    // 角色类型
    private Integer roleType;
    // 数据范围
    private Integer dataScope;
    // 是否系统数据
    private Integer isSys;
    // 角色状态
    private Integer roleStatus;

    private String remarks;
    private String createBy;
    /**
     * Boxed Long, so a time never set stays null.
     */
    private Long createTime;
    private String modifiedBy;
    private Long modifiedTime;
}
