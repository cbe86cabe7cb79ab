/*
 * Maps the string codes of a learner's self-assessment of an answer to a Chinese label and a 0/1
 * score, and looks up the label for a code.
 */
package cn.ixlavik.lib.enums;

import com.seldaren.k12.common.api.ApiConstant;

public enum SelfResultEnum implements ApiConstant<String, String> {
    RESULT_0("0", "完全没有思路", 0),
    RESULT_1("1", "完全做对了", 1),
    RESULT_2("2", "完全不知道错在哪", 0),
    RESULT_3("3", "做对了", 1),
    RESULT_4("4", "做错了", 0),
    RESULT_5("5", "完全答对", 1),
    RESULT_6("6", "错了一点", 0)
    ;

    private String code;
    private String desc;
    /**
     * The score is 1 for codes 1, 3 and 5, and 0 for codes 0, 2, 4 and 6. getResult returns it
     * unchanged.
     */
    private int result;

    SelfResultEnum(String code, String desc, int result) {
        this.code = code;
        this.desc = desc;
        this.result = result;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public int getResult() {
        return result;
    }

    /**
     * Compares the code with each constant's code in declaration order, using equals on the
     * constant's side. A null or unmatched code, such as "7", falls through to the fixed
     * unknown-answer label instead of throwing.
     */
    public static String descByCode(String code) {
        if (RESULT_0.getCode().equals(code)) {
            return RESULT_0.getDesc();
        }
        if (RESULT_1.getCode().equals(code)) {
            return RESULT_1.getDesc();
        }
        if (RESULT_2.getCode().equals(code)) {
            return RESULT_2.getDesc();
        }
        if (RESULT_3.getCode().equals(code)) {
            return RESULT_3.getDesc();
        }
        if (RESULT_4.getCode().equals(code)) {
            return RESULT_4.getDesc();
        }
        if (RESULT_5.getCode().equals(code)) {
            return RESULT_5.getDesc();
        }
        if (RESULT_6.getCode().equals(code)) {
            return RESULT_6.getDesc();
        }
        return "未知的答案";
    }
}
