/*
 * Single-constructor ApiException carrying ApiCode.CODE_ILLEGAL_CONTENT, whose message is the
 * fixed text written in the constructor.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiException;

/**
 * 非法内容异常
 *
 */
public class IllegalContentException extends ApiException {
    private final static long serialVersionUID = 5511009618922351633L;

    public IllegalContentException(String message) {
        super(ApiCode.CODE_ILLEGAL_CONTENT, "这个内容不太正常....");
    }
}
