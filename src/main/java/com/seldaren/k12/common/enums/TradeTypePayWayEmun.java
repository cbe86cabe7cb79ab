/*
 * Enumerates payment methods whose lowercase constant names equal their string codes, each with a
 * description.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * <p>
 * 描述：  交易支付方式枚举
 * </p>
 */
public enum TradeTypePayWayEmun implements ApiConstant<String, String> {

    wxpay("wxpay", "微信支付"),
    alipay("alipay", "支付宝"),
    fast("fast", "快捷支付"),
    yue("yue", "余额支付"),
    test("test", "测试");

    // 枚举属性
    private String code;
    private String desc;

    // 枚举构造函数
    private TradeTypePayWayEmun(String code, String desc) {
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
     * Appends the suffix with no separator, e.g. yue.concat(5) gives yue5. A null suffix throws
     * NullPointerException.
     */
    public String concat(Object suffix){
        return this.code.concat(suffix.toString());
    }

}
