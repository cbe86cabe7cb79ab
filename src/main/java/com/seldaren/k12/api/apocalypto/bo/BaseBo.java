/*
 * Lombok's @Data generates the accessors, equals, hashCode and toString for id.
 */
package com.seldaren.k12.api.apocalypto.bo;

import lombok.Data;

@Data
public class BaseBo {

    private String id;
}
