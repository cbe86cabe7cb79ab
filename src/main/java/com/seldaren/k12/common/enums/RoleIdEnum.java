/*
 * Enumerates role identifiers whose string codes equal their constant names, so name() and
 * getCode() agree, each with a description.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * <p>
 * 描述： 角色
 * </p>
 *
 */
public enum RoleIdEnum implements ApiConstant<String, String> {
    /**
     * 角色
     */
    DEFAULT_ROLE("DEFAULT_ROLE", "默认角色"),
    SUPER_ADMIN("SUPER_ADMIN", "超级管理员"),
    PARENTS_ROLE("PARENTS_ROLE", "家长角色"),
    TEACHER_ROLE("TEACHER_ROLE", "老师角色"),
    STUDENTS_ROLE("STUDENTS_ROLE", "学生角色"),
    ;

    // 枚举属性
    private String code;
    private String desc;

    // 枚举构造函数
    private RoleIdEnum(String code, String role) {
        this.code = code;
        this.desc = role;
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
