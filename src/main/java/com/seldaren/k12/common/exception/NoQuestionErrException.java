/*
 * Raised as an ApiException with ApiCode.CODE_NO_QUESTION_ERR. The code is fixed by the class,
 * while the message and an optional cause come from the caller.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiException;

/**
 * 题目不存在
 *
 */
public class NoQuestionErrException extends ApiException {
    private final static long serialVersionUID = 5511009618922351633L;

    public NoQuestionErrException(String message) {
        super(ApiCode.CODE_NO_QUESTION_ERR, message);
    }

    public NoQuestionErrException(String message, Exception e) {
        super(ApiCode.CODE_NO_QUESTION_ERR, message, e);
    }
}
