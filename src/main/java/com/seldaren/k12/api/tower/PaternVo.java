/*
 * Lombok value object pairing a pattern id and name with a difficulty.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class PaternVo {
    private String patternId;
    private String patternName;
    private Double difficulty;
}
