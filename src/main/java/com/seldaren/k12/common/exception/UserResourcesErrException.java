/*
 * ApiException with ApiCode.CODE_USER_RESOURCES_ERR and a caller-supplied message. The
 * two-argument constructor also hands the causing exception to ApiException, so the original
 * failure stays attached.
 */
package com.seldaren.k12.common.exception;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiException;

/**
 * 用户资源异常
 *
 */
public class UserResourcesErrException extends ApiException {
    private final static long serialVersionUID = 5511009618922351633L;

    public UserResourcesErrException(String message) {
        super(ApiCode.CODE_USER_RESOURCES_ERR, message);
    }

    public UserResourcesErrException(String message, Exception e) {
        super(ApiCode.CODE_USER_RESOURCES_ERR, message, e);
    }


}
