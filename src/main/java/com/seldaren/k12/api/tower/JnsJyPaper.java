/*
 * Holds one paper record as a plain Lombok bean: @Data generates getters, setters, equals,
 * hashCode and toString, and the numeric fields are boxed, so each may stay null.
 */
package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class JnsJyPaper {
    private String id;
    private String title;
    private Integer year;
    private Integer score;
    private Integer editionId;
    private Integer gradeId;
    private Integer termId;
    private Integer sourceId;
    private String sourceName;
    private String regionId;
    private List<String> regionNames;
    private Integer viewCount;
    private String date;

    private Integer subject;
    private String editionName;
    private String gradeName;
    private String termName;
    private String schoolName;
    List<JnsJyGroup> groups;

    private Double degree;
}
