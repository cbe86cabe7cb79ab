/*
 * Data error raised as an ApiException under ApiCode.CODE_DATA_ERR. Its three constructors pass
 * through a message alone, a message plus a description string, or a message plus its cause.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiException;

/**
 * 数据异常
 *
 **/
public class DataErrException extends ApiException {

    private final static long serialVersionUID = 5511009618922351633L;

    public DataErrException(String message) {
        super(ApiCode.CODE_DATA_ERR, message);
    }

    public DataErrException(String message, String desc) {
        super(ApiCode.CODE_DATA_ERR, message, desc);
    }

    public DataErrException(String message, Exception e) {
        super(ApiCode.CODE_DATA_ERR, message, e);
    }
}
