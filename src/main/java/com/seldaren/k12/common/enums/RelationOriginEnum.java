/*
 * Enumerates where a relation originated, as integer codes 1 to 4 with descriptions read through
 * the ApiConstant getters.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * 描述：  关系来源
 *
 */
public enum RelationOriginEnum implements ApiConstant<Integer, String> {

    CHAQUE_URL(1, "查缺链接"),
    TEACHER_CODE(2, "老师号"),
    GONGJIAN_URL(3, "共建链接"),
    /**
     * Origin in which a teacher's mobile number is entered to invite that teacher to register.
     */
    TEACHER_MOBILE(4, "输入老师手机号，邀请老师注册"),

    ;

    // 枚举属性
    private Integer code;
    private String desc;

    // 枚举构造函数
    private RelationOriginEnum(Integer code, String desc) {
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
