/*
 * Pairs two strings as key and value, with Lombok supplying accessors, equality and toString.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class JnsJyPoint {
    private String key;
    private String value;
}
