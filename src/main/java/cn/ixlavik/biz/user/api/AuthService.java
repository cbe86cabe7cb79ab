package cn.ixlavik.biz.user.api;

import cn.ixlavik.lib.data.request.LoginDTO;

import com.seldaren.k12.common.api.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sign-in endpoints of the "ares" auth system. Paths start with "/", so they resolve from the host
 * root of the base URL.
 */
public interface AuthService {

    // 发送短信验证码: type 1 找回密码, 2 登录/注册; the code has 4 digits
    @POST("/ares/rest/sms/send")
    Observable<ApiResponse> sendSmsCode(@Query("mobile") String mobile, @Query("type") int type);

    // 短信验证码登录: data is the AuthedUser
    @POST("/ares/rest/login/smsCode")
    Observable<ApiResponse> smsCodeLogin(@Body LoginDTO loginDTO);

    // 忘记密码: the password goes as its MD5
    @POST("/ares/rest/user/forgotPassword")
    Observable<ApiResponse> forgotPassword(@Query("mobile") String mobile, @Query("password") String md5Password, @Query("code") String code);
}
