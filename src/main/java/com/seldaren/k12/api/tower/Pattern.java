/*
 * Plain pattern record; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class Pattern {
    private String id; // 模式id
    private String name; // 模式名称
    private String desc; // 模式描述
    private Integer type; // 模式类型
    private Integer dr;
    private String parentId; // 父模式ID
}
