/*
 * Lombok data holder for a paper's id, term, grade, region and notes.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

@Data
public class Paper {
    private String id;
    private Integer term;
    private String sourceNotes;
    private Integer grade;
    private String region;
}
