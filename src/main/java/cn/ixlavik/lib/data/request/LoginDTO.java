/*
 * Carries the fields of a login or registration request: credentials, device and push identifiers,
 * third-party authorization values, and share or invitation codes. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString for every field. Every field is a String or a
 * wrapper type, so any value left unset stays null rather than zero or false.
 */
package cn.ixlavik.lib.data.request;

import lombok.Data;

@Data
public class LoginDTO {

    private String schemeQuery;

    private String shareUserId;

    private Integer shareSource;

    private String roleId;

    /**手机号**/
    private String username;
    private String mobile;

    /**验证码**/
    private String code;

    /**密码**/
    private String password;

    /**系统类型：1.android，2.ios，3.wap，4.pc**/
    private Integer systemId;

    /**存放APP唯一标识**/
    private Integer clientId;

    /**应用编码：1.应用端，2.教师端**/
    private Integer appId;

    private String deviceId;

    /**个推推送 clientId**/
    private String pushClientId;

    /**个推推送 token**/
    private String pushToken;

    /**第三方登陆 2.微信：3.QQ**/
    private Integer thirdSource;

    /**授权code值**/
    private String thirdCode;

    /**微信加密数据**/
    private String weChatEncryptedData;

    /**微信加密算法的向量**/
    private String weChatIv;

    /**分享码**/
    private String shareCode;

    /**班级邀请码**/
    private String classCode;

    /**注册来源**/
    private Integer registerSource;

    /**
     * A Boolean wrapper, so null can be told apart from an explicit false.
     */
    private Boolean noLogin;

    /**微信授权**/
    private String openId;

    private String unionid;

    private String nikcname;

    private String headimgurl;
}
