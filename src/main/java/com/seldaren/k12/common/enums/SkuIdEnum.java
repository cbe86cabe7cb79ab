/*
 * Maps product SKU identifier strings to descriptions. getDescByCode gives a reverse lookup from
 * identifier to description.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * <p>
 * 描述： 商品SKU ID
 * </p>
 */
public enum SkuIdEnum implements ApiConstant<String, String> {

    ENTRANCE_EXAM_ID("780031b6-9727-4a21-b19a-a39732d95124", "精准学中考1999全阶段套餐"),
    SYNC_ENTRANCE_EXAM_ID("ae1b3838-2763-48f8-80f9-5ccaa9fca5db", "同步中考总复习SKUID"),
    /**
     * 中考宝SKU
     */
    ENTRANCE_EXAM_REVIEW_ID("28ac9c0b-b1bc-4f88-89e9-54913630eeed", "精准学中考1299一模复习版"),
    ENTRANCE_EXAM_SPRINT_ID("ca97b0fd-55c9-4657-ae97-bfa2e46467d3", "精准学中考1599冲刺综合版"),
    ENTRANCE_EXAM_CHECK_ID("d54c993b-4f38-45e2-81f1-05934bb8e659", "中考查缺版SKUID"),

    ;

    // 枚举属性
    private String code;
    private String desc;

    // 枚举构造函数
    private SkuIdEnum(String code, String desc) {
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

    /**
     * Scans values() in declaration order and tests getCode().equals(id). A null id matches no
     * constant and does not throw.
     */
    public static String getDescByCode(String id) {
        for (SkuIdEnum enums : SkuIdEnum.values()) {
            if (enums.getCode().equals(id)) {
                return enums.getDesc();
            }
        }
        // Fallback for a null id or any id that matches none of the five codes, so callers always
        // get a non-null string.
        return "未知商品";
    }
}
