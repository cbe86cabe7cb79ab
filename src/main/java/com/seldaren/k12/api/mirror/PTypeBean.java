/*
 * Lombok bean for a named type that refers to its parent by id.
 */
package com.seldaren.k12.api.mirror;

import lombok.Data;

@Data
public class PTypeBean {
    private String id;
    private String name;
    private String parentId;
}
