/*
 * ApiException subtype bound to ApiCode.CODE_LAMP_ERR. One constructor takes only a message, and
 * the other also hands the causing exception to the superclass.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiException;

public class LampErrException extends ApiException {
    private final static long serialVersionUID = 5511009618922351633L;

    public LampErrException(String message) {
        super(ApiCode.CODE_LAMP_ERR, message);
    }

    public LampErrException(String message, Exception e) {
        super(ApiCode.CODE_LAMP_ERR, message, e);
    }
}
