/*
 * Holds one grade label and its Chapter list, nested under BookChapter.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.List;

@Data
public class GradeChapter {

    private String grade;
    private List<Chapter> chapters;
}
