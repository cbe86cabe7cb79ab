/*
 * Pairs a pattern id with a relation string, with accessors generated by Lombok @Data.
 */
package com.seldaren.k12.api.nvwa.metadata;

import lombok.Data;

/**
 * 适用于pattern的relation
 */
@Data
public class PatternRelationView {
    private String patternId;
    private String relation;
}
