/*
 * Holds one string key paired with one string value, with Lombok-generated accessors and equality.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class MapBean {
    private String key;
    private String value;
}
