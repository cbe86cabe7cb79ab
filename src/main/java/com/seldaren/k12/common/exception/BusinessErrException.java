/*
 * Business-rule error raised as an ApiException under ApiCode.CODE_BIZ_ERR. The caller supplies
 * the message, and the second constructor also attaches the causing exception.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiException;

/**
 * 业务异常
 *
 */
public class BusinessErrException extends ApiException {
    private final static long serialVersionUID = 5511009618922351633L;

    public BusinessErrException(String message) {
        super(ApiCode.CODE_BIZ_ERR, message);
    }

    public BusinessErrException(String message, Exception e) {
        super(ApiCode.CODE_BIZ_ERR, message, e);
    }
}
