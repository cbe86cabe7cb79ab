/*
 * Abstract checked exception carrying an error code, a message and optional extra data, which
 * toResponse packs into an ApiResponse. Constructors given no message use the fixed text 系统异常, and
 * only the no-argument constructor defaults the code to CODE_SYS_ERR.
 */
package com.seldaren.k12.common.api;

/**
 * ClassName: ApiException
 */
public abstract class ApiException extends Exception {

    private static final long serialVersionUID = -2613876069693371396L;
    /** 错误码 */
    private String errCode;
    /** 错误信息携带数据，如密码验证时携带times */
    private String errData;

    public ApiException() {
        super("系统异常");
        this.errCode = ApiCode.CODE_SYS_ERR;
    }

    public ApiException(String code) {
        super("系统异常");
        this.errCode = code;
    }

    public ApiException(String code, String msg) {
        super(msg);
        this.errCode = code;
    }

    public ApiException(String code, String msg, String data) {
        super(msg);
        this.errCode = code;
        this.errData = data;
    }

    public ApiException(String code, Exception e) {
        super("系统异常", e);
        this.errCode = code;
    }

    public ApiException(String code, String msg, Exception e) {
        super(msg, e);
        this.errCode = code;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrData() {
        return errData;
    }

    /**
     * Final, so every subclass yields the same shape as ApiResponse.exception(this), and data
     * stays null unless the three-string constructor was used.
     */
    public final ApiResponse toResponse() {
        return ApiResponse.object(errCode, this.getMessage(), errData);
    }
}
