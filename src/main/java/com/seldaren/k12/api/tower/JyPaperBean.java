/*
 * Holds one exam paper's details, including its question groups in Groups and its region as both
 * an ID and a list of names; Lombok generates the accessors.
 */
package com.seldaren.k12.api.tower;

import lombok.Data;

import java.util.List;

@Data
public class JyPaperBean {
    private String ID;
    private String Title;
    /**
     * Wrapper types, so any of these numbers may be null when unset.
     */
    private Integer Year;
    private Integer Score;
    private Integer EditionID;
    private Integer GradeID;
    private Integer TermID;
    private Integer SourceID;
    private String SourceName;
    private String RegionID;
    private List<String> RegionNames;
    private Integer ViewCount;
    private String Date;
    private Integer Subject;
    private String EditionName;
    private String GradeName;
    private String TermName;
    private String SchoolName;
    List<JyGroup> Groups;
    private Double Degree;
}
