/*
 * Fixed set of point event kinds, each pairing an integer code with a Chinese description and
 * exposing both through the ApiConstant<Integer, String> interface.
 */
package com.seldaren.k12.common.kafka.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * 积分事件种类
 *
 */
public enum PointEventTypeEnum implements ApiConstant<Integer, String> {


    // 10登录、20注册、30神盾--同步章节做题、31神盾--中考复习做题、32神剑APP做题、40大禹冲刺做题、41大禹查10分报告

    /**
     * 10登录
     */
    LOGIN(10, "登录"),
    /**
     * 20注册
     */
    REGISTERED(20, "注册"),
    /**
     * 30神盾--同步章节做题
     */
    ANSWER_AEGIS_SYNC_CHAPTER(30, "神盾同步章节做题"),
    /**
     * 31神盾中考复习做题
     */
    ANSWER_AEGIS_REVIEW_SYNC_CQ(31, "神盾同步中考复习做题"),
    /**
     * 32神剑APP做题
     */
    ANSWER_EXCALIBUR(32, "神剑APP做题"),
    /**
     * 40大禹冲刺做题
     */
    ANSWER_YU_REVIEW_SPRINT_CQ(40, "大禹冲刺做题"),
    /**
     * 41大禹查10分报告
     */
    REPORT_YU_TEN_SCORE(41, "大禹查10分报告");

    /**
     * The seven constants use distinct codes 10, 20, 30, 31, 32, 40 and 41, grouped by tens.
     */
    private Integer code;
    private String desc;

    PointEventTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
