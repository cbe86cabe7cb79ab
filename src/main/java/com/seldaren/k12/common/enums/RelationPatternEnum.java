package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * <p>
 * 描述： 关联模式枚举
 * </p>
 */
public enum RelationPatternEnum implements ApiConstant<String, String> {

    /**
     * Every code is its constant name in lowercase.
     */
    CONTAINS("contains", "包含"),

    POSTPOSITION("postposition", "后置"),

    DERIVATION("derivation", "推导"),

    RECIPROCAL("reciprocal", "互逆"),

    SPECIAL("special", "特例"),

    COINCIDENCE("coincidence", "重合"),

    RELATED("related", "相关"),
    ;

    // 枚举属性
    private String code;
    private String desc;

    // 枚举构造函数
    private RelationPatternEnum(String code, String desc) {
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
     * Appends with no separator, e.g. RELATED.concat(3) gives "related3"; a null suffix
     * throws NullPointerException.
     */
    public String concat(Object suffix){
        return this.code.concat(suffix.toString());
    }
}
