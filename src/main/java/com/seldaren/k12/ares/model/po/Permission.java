/*
 * Plain serializable record for one permission entry; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString from the fields below.
 */
package com.seldaren.k12.ares.model.po;

import java.io.Serializable;

import lombok.Data;

@Data
public class Permission implements Serializable {
    /**
     * Keep this fixed at 1L; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String parentId;
    private String parentIds;
    private String permissionName;
    private Integer permissionSort;
    // 请求的超链接
    private String permissionUrl;
    private String permissionMethod;
    // 权限等级
    private Integer authLevel;
    // 系统id
    private Integer systemId;
    private String createBy;
    private Long createTime;
    private String modifiedBy;
    private Long modifiedTime;
}
