/*
 * Data object for one evaluation's scan and chapter fields; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import lombok.Data;

// Generated with lombok.
@Data
public class EvaluationVO {

    private String scanRange;
    private String id;
    private String userId;
    private String chapterId;
    private String userChapterId;
    private Integer difficultyLevel;
    /** 扫描状态 */
    private Integer scanStatus;
    private String chapterSectionIds;
    private String chapterOrderNums;
    /**
     * The counts and times are boxed types, so each stays null until set rather than defaulting to
     * zero.
     */
    private Integer totalScanNumber;
    private Integer yetScanNumber;
    private Integer totalUnGraspNumber;
    private String startOrderNum;
    private String endOrderNum;
    private Long startTime;
    private Long endTime;
}
