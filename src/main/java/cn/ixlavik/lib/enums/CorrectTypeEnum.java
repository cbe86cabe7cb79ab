/*
 * Each constant carries an explicit integer code and a label, returned by getCode and getDesc.
 * Because the codes are given explicitly, reordering the constants does not change them, unlike
 * ordinal().
 */
package cn.ixlavik.lib.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * Who graded an answer: the student (self-graded) or the machine.
 */
public enum CorrectTypeEnum implements ApiConstant<Integer, String> {
    SELF(0, "自评"),
    MACHINE(1, "机评")
    ;

    private Integer code;
    private String desc;

    CorrectTypeEnum(Integer code, String desc) {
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
