/*
 * Holds a string key and value; Lombok supplies accessors and equality.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class JyPoint {
    private String Key;
    private String Value;
}
