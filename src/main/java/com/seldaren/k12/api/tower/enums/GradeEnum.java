/*
 * Eight grade halves, grades 6 to 9 each split into up and down, each tied to one fixed string
 * code.
 */
package com.seldaren.k12.api.tower.enums;

public enum  GradeEnum {
    UP_6("6_up"),
    DOWN_6("6_down"),
    UP_7("7_up"),
    DOWN_7("7_down"),
    UP_8("8_up"),
    DOWN_8("8_down"),
    UP_9("9_up"),
    DOWN_9("9_down");
    /**
     * Set only by the constructor and returned unchanged by getCode.
     */
    private String code;

    public String getCode() {
        return code;
    }

    GradeEnum(String code) {
        this.code = code;
    }
}
