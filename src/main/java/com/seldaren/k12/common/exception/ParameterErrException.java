/*
 * Single-constructor ApiException that passes the literal code string "E9001" to its superclass
 * instead of an ApiCode constant.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiException;

/**
 * 入参错误
 *
 */
public class ParameterErrException extends ApiException {
    private final static long serialVersionUID = 5511009618922351633L;

    public ParameterErrException(String message) {
        super("E9001", message);
    }

}
