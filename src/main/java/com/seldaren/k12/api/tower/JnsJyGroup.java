/*
 * A key paired with a list of JnsJyValue entries; Lombok @Data generates the accessors.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.List;

@Data
public class JnsJyGroup {

    private String key;
    private List<JnsJyValue> value;
}
