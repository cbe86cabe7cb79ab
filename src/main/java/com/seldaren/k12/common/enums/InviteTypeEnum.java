/*
 * Enumerates invite types as integer codes with descriptions. Declaration order is 1, 2, 3, 31, 4,
 * 5, 6, so ordinal order differs from code order: third-party registration takes 31 instead of 4,
 * and the 4~6 feature group comes after it.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * <p>
 * 描述：  邀请类型枚举
 * ID 1~2
 * 第三方 3、31
 * 功能类型 4~6
 * </p>
 */
public enum InviteTypeEnum implements ApiConstant<Integer, String> {

    /**
     * ID类型 1~2
     */
    LOGIN(1, "登录"),
    REGISTERED(2, "注册"),

    /**
     * 第三方登录类型 3、31
     */
    THIRD_LOGIN(3, "第三方登录"),
    THIRD_REGISTERED(31, "第三方注册"),
    /**
     * 功能类型 4~6
     */
    FIRST_UNLOCK(4, "首次学期解锁"),
    INVITE_CODE(5, "填写邀请码"),
    CLASS_CODE(6, "班级邀请码")
    ;

    // 枚举属性
    private Integer code;
    private String desc;

    // 枚举构造函数
    private InviteTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public String getDesc() {
        return this.desc;
    }

}
