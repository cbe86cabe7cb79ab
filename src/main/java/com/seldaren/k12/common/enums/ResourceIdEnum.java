/*
 * Enumerates resource identifiers as lowercase string codes with descriptions, in two marked
 * groups of four: entrance-exam resources and sync resources. Each code equals its constant name
 * in lowercase, so valueOf(code.toUpperCase()) maps a code back to its constant. Nothing here
 * offers a lookup by code.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * <p>
 * 描述： 资源ID
 * </p>
 *
 */
public enum ResourceIdEnum implements ApiConstant<String, String> {

    /**
     * 中考宝资源分组
     */
    ENTRANCE_EXAM("entrance_exam", "中考VIP"),
    ENTRANCE_EXAM_REVIEW("entrance_exam_review", "中考复习版"),
    ENTRANCE_EXAM_SPRINT("entrance_exam_sprint", "中考冲刺版"),
    ENTRANCE_EXAM_CHECK("entrance_exam_check", "中考查缺版"),
    /**
     * 同步宝资源分组
     */
    SYNC_ENTRANCE_EXAM("sync_entrance_exam", "同步中考资源"),
    SYNC_EIGHT_DOWN("sync_eight_down", "同步八下资源"),
    SYNC_NINE_FULL_YEAR_PRE("sync_nine_full_year_pre", "同步九全年暑期预科"),
    SYNC_NINE_FULL_YEAR("sync_nine_full_year", "同步九全年资源"),
    ;

    // 枚举属性
    private String code;
    private String desc;

    // 枚举构造函数
    private ResourceIdEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String getCode() {
        return this.code;
    }

    @Override
    public String getDesc() {
        return this.desc;
    }

}
