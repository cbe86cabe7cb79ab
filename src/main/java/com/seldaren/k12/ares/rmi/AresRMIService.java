/*
 * Declares remote calls that resolve an access token to an AuthedUser, fetch a WeChat access
 * token, send SMS and mini-program template messages, consume a test coupon, and read a user's
 * role ids, UserExt and share code. None declares a checked exception, so ApiException cannot be
 * thrown across them, and the ApiResponse-returning calls report their outcome through its code.
 */
package com.seldaren.k12.ares.rmi;

import com.seldaren.k12.ares.auth.AuthedUser;
import com.seldaren.k12.ares.model.po.UserExt;
import com.seldaren.k12.common.api.ApiResponse;

import java.util.List;

public interface AresRMIService {
    AuthedUser getAuthedUser(String accessToken);

    String getWeChatAccessToken(String appId, String appSecret);

    ApiResponse doSendSms(String phone, long clientTime, String pwd, String aliSms);

    ApiResponse doConsumeTestCouponNum(String openId, String testOption);

    String doSendMiniProgramTemplateMsg(String formId, String data, String openId, String templateID, String page);

    ApiResponse doSendAliYunSms(String mobilePhone, String templateCode, String signName, String templateParam);

    List<String> getUserRoleIdList(String userId);

    UserExt getUserExt(String id);

    String getUserShareCode(String userId);
}
