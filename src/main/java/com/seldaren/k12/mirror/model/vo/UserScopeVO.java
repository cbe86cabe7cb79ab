/*
 * Serializable carrier for one user's per-level answer counts, knowledge-point scores and lit
 * versus total ladder counts, with Lombok @Data generating accessors, equals, hashCode and
 * toString.
 */
package com.seldaren.k12.mirror.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 用户点端提供数据 VO 类
 * </p>
 *
 */
@Data
public class UserScopeVO implements Serializable {

    /**
     * 用户 ID
     */
    private String userId;

    /**
     * 简单题目成功正确率
     */
    private Long cqAnswerNumber;

    /**
     * 标准题目成功正确率
     */
    private Long cgAnswerNumber;

    /**
     * 挑战题目成功正确率
     */
    private Long blAnswerNumber;

    /**
     * 总知识点
     */
    private Double totalPromoteScore;

    /**
     * 已掌握
     */
    private Double unlockedPromoteScore;

    /**
     * 可努力背知识点
     */
    private Double havePromoteScore;

    /**
     * 已点亮的知识点个数
     */
    private Long havePromoteScoreLadderNumber;

    /**
     * 全部知识点个数
     */
    private Long totalPromoteScoreLadderNumber;

    /**
     * 最简单的未点亮的知识点
     */
    private String unlitSimplestRankId;
    /**
     * These two fields have no doc comment and are kept beside unlitSimplestRankId.
     */
    private String unlitSimplestRankName;
    private Integer unlitSimplestExercisesNum;
}
