/*
 * Holds one record of text, numeric and list fields with no logic of its own; Lombok @Data
 * generates getters, setters, equals, hashCode and toString.
 */
package com.seldaren.k12.api.tower;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class JnsJyValue {
    private String subject;
    private String id;
    private String content;
    private String analyse;
    private String method;
    private String discuss;
    /**
     * Boxed numbers default to null, not zero, so unboxing an unset value throws
     * NullPointerException.
     */
    private Double degree;
    private Integer cateId;
    private String cateName;
    private Integer sourceId;
    private String sourceName;
    private String label;
    private String labelReportId;
    private String teacher;
    private List<JnsJyPoint> points;
    private List<String> topics;
    private List<String> options;
    private List<String> answers;
    private Long favTime;
    private Integer viewCount;
    private Integer downCount;
    private Integer realCount;
    private Integer paperCount;
    private String parentId;
    private String parentContent;
    private Integer seq;
    private Double score;
    /**
     * These four lists are raw, so element types go unchecked and readers must cast.
     */
    private List userAnswers;
    private List userScores;
    private List quesFiles;
    private List quesChildren;

}
