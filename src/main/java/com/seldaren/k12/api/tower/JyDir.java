/*
 * Lombok data holder linking an entry to its parent by id.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class JyDir {
    private String id;
    private String name;
    private String parentId ;
    private Integer level;
}
