/*
 * Holds Redis key names as string codes with descriptions. concat builds a concrete key by
 * appending a suffix to the code.
 */
package com.seldaren.k12.common.enums;

import com.seldaren.k12.common.api.ApiConstant;

/**
 * 描述：  Redis Key 枚举类
 *
 */
public enum RedisKeysEnum implements ApiConstant<String, String> {

    IGNORE_URL("IGNORE_URL","忽略URL"),
    ACCESS_URL("ACCESS_URL","权限URL"),
    /**
     * The code is MOBILE_CODE, not the constant's name, so name() and getCode() differ here.
     */
    VER_MOBILE_CODE("MOBILE_CODE","手机验证码"),
    /**
     * The code ends in an underscore, so VER_TOKEN.concat(42) gives TOKEN_42. Other codes get no
     * separator, e.g. HASH_USER.concat(7) gives HASH_USER7.
     */
    VER_TOKEN("TOKEN_","验证凭证"),
    HASH_USER("HASH_USER","用户手机号、账号关联ID"),
    HASH_USER_DETAILS("HASH_USER_DETAILS","用户详细信息"),
    ACCESS_URL_DETAILS("ACCESS_URL_DETAILS","权限URL详细信息"),
    ;
    private String code;
    private String desc;

    RedisKeysEnum(String code, String desc){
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
     * No separator is added, and a null suffix throws NullPointerException.
     */
    public String concat(Object suffix){
        return this.code.concat(suffix.toString());
    }
}
