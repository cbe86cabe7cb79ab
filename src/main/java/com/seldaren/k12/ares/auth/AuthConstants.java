/*
 * Shared names for the access request headers, a separator string and two expiry lengths.
 * EXPIRE_TIME works out to 60*60*4 = 14400, and EXPIRE_TIME_THIRTY_DAY to 60*60*24*30 = 2592000,
 * which are four hours and thirty days when read as seconds.
 */
package com.seldaren.k12.ares.auth;

public interface AuthConstants {

    String AES_SECRET_KEY = "<AES_SECRET_KEY_PLACEHOLDER>";

    String DEFAULT_HEADER_TOKEN = "ACCESS-TOKEN";

    String DEFAULT_HEADER_USER = "ACCESS-USER";

    String DEFAULT_HEADER_DEVICEID = "ACCESS-DEVICEID";

    String DEFAULT_HEADER_TIMESTAMP = "ACCESS-TIMESTAMP";

    String DEFAULT_HEADER_ROLE_TYPE = "ACCESS-ROLE-TYPE";

    String DEFAULT_SYSTEM_ID = "ACCESS-SYSTEM-ID";

    String SEGMENTATION = ",";

    /**
     * 过期时间
     */
    Long EXPIRE_TIME = 60 * 60 * 4L;

    /**
     * 过期时间
     */
    Long EXPIRE_TIME_THIRTY_DAY = 60 * 60 * 24 * 30L;
}
