/*
 * Enumerates system identifiers as integer codes with descriptions: 0 through 9 in sequence, then
 * 100, 200 and 300. ARES uses code 0, so a code of 0 names a real system and is not an unset
 * value.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * 描述：  系统ID
 *
 */
public enum SystemIdEnum implements ApiConstant<Integer, String> {

    ARES(0, "阿瑞斯权限管理系统"),
    TOWER(1, "灯塔专家打标系统"),
    MIRROR(2, "神镜学情评测系统"),
    PLUTUS(3, "财神运营后台系统"),
    TITAN(4, "泰坦数据分析系统"),
    PIKACHU(5, "皮卡丘共建系统"),
    EAGLE_EYE(6, "鹰眼日志系统"),
    YU(7, "大禹引流系统"),
    EVE(8, "夏娃基础数据系统"),
    EXCALIBUR(9, "神剑中考版系统"),
    JIAN_MIAN(100, "减免系统"),
    TRASH(200, "垃圾桶系统"),
    PANDORA(300, "潘多拉全年系统"),
    ;

    // 枚举属性
    private Integer code;
    private String desc;

    // 枚举构造函数
    private SystemIdEnum(Integer code, String desc) {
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
