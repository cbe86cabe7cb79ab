/*
 * ApiException under ApiCode.CODE_AUTH_ERR. Both constructors pass the same fixed Chinese text as
 * the message, and the second also passes the causing exception along.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiException;

/**
 * 用户未认证异常
 *
 */
public class UserAuthException extends ApiException {
    private final static long serialVersionUID = 5511009618922351633L;

    public UserAuthException(String message) {
        super(ApiCode.CODE_AUTH_ERR, "用户验证错误啦");
    }
    public UserAuthException(String message, Exception e) {
        super(ApiCode.CODE_AUTH_ERR, "用户验证错误啦", e);
    }

}
