package com.seldaren.k12.plutus.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * Codes are the strings "1" to "6"; lookups must pass a string, not a number.
 */
public enum TaskItemEnum implements ApiConstant<String, String> {

    /**
     * 创建班级
     */
    TASK_ITEM_01("1","创建班级"),

    /**
     * 分享邀请
     */
    TASK_ITEM_02("2","分享邀请"),

    /**
     * 邀请15学生，并出报告
     */
    TASK_ITEM_03("3","邀请15学生，并出报告"),

    /**
     * 邀请3名老师
     */
    TASK_ITEM_04("4","邀请3名老师"),

    /**
     * 邀请9名老师
     */
    TASK_ITEM_05("5","邀请9名老师"),

    /**
     * 邀请18名老师
     */
    TASK_ITEM_06("6","邀请18名老师"),

    ;

    private String code;

    private String desc;

    TaskItemEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * 通过code返回枚举
     * @param code code
     * @return TaskItemEnum, or null when no item has the code
     */
    public static TaskItemEnum getEnumByCode(String code){
        for (TaskItemEnum e : TaskItemEnum.values()) {
            if (e.getCode().equals(code)){
                return e;
            }
        }
        // An unmatched or null code has no task item.
        return null;
    }
}
