/*
 * Catalog of reward items, each pairing a lookup code with a display description and a form
 * number; form is 1 only for DELI_POINTER, EYE_PROTECT_DEVICE, SHOULDER_PROTECT_DEVICE, PIGGY_BAG
 * and SOAI_S518, and 0 for the rest. getEnumByCode resolves a code to its item and never returns
 * null.
 */
package com.seldaren.k12.plutus.enums;

public enum RewardEnum {

    /**
     * 无效礼品
     */
    UNKNOWN("unknown","无效礼品",0),

    /**
     * 菁优网3个月VIP
     */
    JYW_VIP_3M("JYW_VIP_3M","菁优网3个月VIP",0),

    /**
     * 菁优网6个月VIP
     */
    JYW_VIP_6M("JYW_VIP_6M","菁优网6个月VIP",0),

    /**
     * 菁优网9个月VIP
     */
    JYW_VIP_9M("JYW_VIP_9M","菁优网9个月VIP",0),

    /**
     * 菁优网12个月VIP
     */
    JYW_VIP_12M("JYW_VIP_12M","菁优网12个月VIP",0),

    /**
     * 电子教鞭
     */
    DELI_POINTER("DELI_POINTER","得力电子教鞭",1),

    /**
     * 2019精准学绝密备考资料
     */
    REVISING_DATA_PACKET("REVISING_DATA_PACKET","2019精准学绝密备考资料",0),

    /**
     * 2019精准学绝密冲刺资料
     */
    RUSH_DATA_PACKET("RUSH_DATA_PACKET","2019精准学绝密冲刺资料",0),

    /**
     * 2019中考复习绝密资料
     */
    REVIEW_DATA_PACKET("REVIEW_DATA_PACKET","2019中考复习绝密资料",0),

    /**
     * 护眼神器
     */
    EYE_PROTECT_DEVICE("EYE_PROTECT_DEVICE","护眼神器",1),

    /**
     * 肩颈按摩仪
     */
    SHOULDER_PROTECT_DEVICE("SHOULDER_PROTECT_DEVICE","肩颈按摩仪器",1),

    /**
     * 网红拉杆箱
     */
    PIGGY_BAG("PIGGY_BAG","网红拉杆箱",1),

    /**
     * 索爱小蜜蜂
     */
    SOAI_S518("SOAI_S518","索爱小蜜蜂",1)

    ;

    private String code;

    private String desc;

    //礼品形式
    private Integer form;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getForm() {
        return form;
    }

    /**
     * The int form is boxed into the Integer field, so getForm never returns null.
     */
    RewardEnum(String code, String desc, int form) {
        this.code = code;
        this.desc = desc;
        this.form = form;
    }

    /**
     * 通过code返回枚举
     * @param code code
     * @return RewardEnum
     */
    public static RewardEnum getEnumByCode(String code){
        for (RewardEnum e : RewardEnum.values()) {
            // The call runs on the constant's own code, so a null argument matches nothing. The
            // match is case-sensitive: "jyw_vip_3m" misses JYW_VIP_3M and falls through to
            // UNKNOWN.
            if (e.getCode().equals(code)){
                return e;
            }
        }
        return UNKNOWN;
    }
}
