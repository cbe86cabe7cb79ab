/*
 * Holds one user's chapter state (ids, grade, order, lock and scan status, the in-progress
 * evaluation card, pattern progress counts) plus its evaluations.
 */
package com.seldaren.k12.api.mirror.entity.vo;

import lombok.Data;

import java.util.List;

@Data
public class UserChapterVO {
    private String userChapterId;
    private String chapterId;
    private String grade;
    private String chapterName;
    private Integer chapterOrderNum;
    private Integer chapterStatus;
    private Integer lockStatus;
    private Integer scanStatus; // 是否完成评测的标示
    private String currentEvaluationId; // 当前进行中的评测卡 ID
    private Integer difficultyLevel;
    private Integer totalPatternCount;
    private Integer completePatternCount;

    /**
     * Has no initializer, so it is null, not empty, until a setter fills it.
     */
    private List<EvaluationVO> scanList;

}
