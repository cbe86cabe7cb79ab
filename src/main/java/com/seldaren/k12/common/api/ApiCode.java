/*
 * Holds the string result codes that go into ApiResponse.code and ApiException.errCode. Every code
 * is five characters long: the success and no-data codes are all digits, and the rest start with E
 * followed by a letter or digits that mark a group, such as E1xxx for authentication and
 * registration, E2xxx for basic services and E9xxx for content, operation and parameter checks.
 */
package com.seldaren.k12.common.api;

/**
 * ClassName: ApiCode
 */
public class ApiCode {

    /**
     * ApiResponse.success() sets this value, so an equality check against CODE_SUCCESS rejects
     * CODE_NODATA even though no-data is not an error code.
     */
    public static final String CODE_SUCCESS = "00000";
    public static final String CODE_NODATA = "00001";

    public static final String CODE_NOT_FOUND = "ER404";

    public static final String CODE_SERVER_ERROR = "ER500";

    public static final String CODE_REPEAT_SUBMIT_ERR = "ERS00";

    /** ALL_CODE */
    public static final String CODE_SYS_ERR = "E0000";

    // 认证、注册、权限：1000-1999
    /** VER_INVALID、VERIFY_ERROR */
    public static final String CODE_VER_ERR = "E1000";
    /** USER_NOT_EXIST、LOGIN_ERROR */
    public static final String CODE_AUTH_ERR = "E1001";
    /** CODE_USER_SIGNIN_OTHER_DEVICE */
    public static final String CODE_USER_SIGNIN_OTHER_DEVICE = "E1002";
    /** PASSWORD_WRONG、USER_STOP、USER_FREEZE、USER_LOCKED */
    public static final String CODE_LOGIN_ERR = "E1003";
    /** PHONE_DUPLICATE、EMAIL_DUPLICATE、NAME_DUPLICATE */
    public static final String CODE_REGISTER_ERR = "E1004";

    // 基础业务API：2000-2499
    /** SMS_CALL_ERROR、SMS_BALANCE_LACK、SMS_FUNCTION_FAIL */
    public static final String CODE_SMS_ERR = "E2000";
    /** MSG_PUSH_CALL_ERROR、MSG_PUSH_BALANCE_LACK、MSG_PUSH_FUNCTION_FAIL */
    public static final String CODE_MSG_PUSH_ERR = "E2001";
    /** EASEMOB_CALL_ERROR、EASEMOB_FUNCTION_FAIL */
    public static final String CODE_EASEMOB_ERR = "E2002";
    /**
     * Takes the next number in the 2000-2499 basic-service range, after E2000 to E2002.
     */
    public static final String CODE_LBS_ERR = "E2003";
    
    // 其他应用级业务
    public static final String CODE_LAMP_ERR = "EL001";    
    
    // 业务错误
    public static final String CODE_BIZ_ERR = "EB000";

    public static final String CODE_DATA_ERR = "ED000";

    public static final String CODE_USER_RESOURCES_ERR = "EU000";

    public static final String CODE_NO_QUESTION_ERR = "EQ000";

    public static final String CODE_ILLEGAL_CONTENT = "E9001";

    /**
     * Codes are matched by value, not by their order here, so E9999 sitting between E9001 and
     * E9002 changes nothing, and nothing here checks that a new code avoids repeating an existing
     * value.
     */
    public static final String CODE_ILLEGAL_OPERATION = "E9999";

    public static final String CODE_OPERATION_NOT_ALLOWED = "E9002";

    public static final String CODE_PARAMETER_ERROR = "E9003";
}
