/*
 * Runs the second step of SMS-code login. It shows the number the code went to, requests a code at
 * once, and starts a 60-second countdown that keeps the resend link disabled. Typing a fourth
 * character into the code field sends a login request. A returned user is saved as the local auth
 * user, and the screen then routes to profile creation or to the app's main screen and closes. The
 * text watcher and the login callbacks share loginFlag, while resend, login success and onDestroy
 * share the timer field.
 */
package cn.ixlavik.biz.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlavik.biz.user.R;
import cn.ixlavik.biz.user.R2;
import cn.ixlavik.biz.user.api.AuthService;
import cn.ixlavik.lib.base.RxBaseActivity;
import cn.ixlavik.lib.core.BaseApplication;
import cn.ixlavik.lib.core.ModuleManager;
import cn.ixlavik.lib.core.app.IAppModule;
import cn.ixlavik.lib.data.model.AuthUser;
import cn.ixlavik.lib.data.request.LoginDTO;
import cn.ixlavik.lib.request.ApiHelper;
import cn.ixlavik.lib.request.ApiHttpExceptionUtil;
import cn.ixlavik.lib.request.RetrofitHelper;
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil;
import cn.ixlavik.lib.util.AuthUtil;
import cn.ixlavik.lib.util.CommonUtil;
import cn.ixlavik.lib.util.LazyUtil;
import cn.ixlavik.lib.util.PreferenceUtil;
import cn.ixlavik.lib.util.StringUtil;
import cn.ixlavik.lib.util.TalkingdataUtil;
import cn.ixlavik.lib.util.ToastUtil;

import com.seldaren.k12.ares.auth.AuthedUser;
import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.enums.ClientIdEnum;
import com.seldaren.k12.common.enums.SystemIdEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginVerificationCodeStep2Activity extends RxBaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.et_code)
    EditText et_code;

    @BindView(R2.id.has_sent_text)
    TextView hasSentText;

    @BindView(R2.id.code_countdown_text)
    TextView codeCountdownText;
    /**
     * Replaced on every send. A successful login cancels and clears it, and onDestroy cancels
     * whichever instance is current.
     */
    private SmsCountDownTimer timer = null;

    /**
     * Read once from the launching intent's "mobile" extra and used for both the SMS request and
     * the login request.
     */
    private String mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_verification_code_step2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("mobile");
        hasSentText.setText("验证码已发送至" + mobile);
        // Opening the screen always requests a code. Later codes come only from tapping the
        // countdown text once it is enabled again.
        sendSmsCode();
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // loginFlag stops a second request while one is running. A failed or refused login
                // sets it back to true, so editing the code afterwards tries again.
                if (s.toString().length() == 4 && loginFlag ) {
                    login(s.toString());
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        // toolbar
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @OnClick({R2.id.code_countdown_text})
    void onClick(View view) {
        // Only the countdown text is bound to this handler, so this check keeps any other id from
        // reaching sendSmsCode.
        if (view.getId() == R.id.code_countdown_text) {
            if (!CommonUtil.isNetworkAvailable(this)) {
                ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                return;
            }
            sendSmsCode();
        }
    }

    private void sendSmsCode() {
        // Both arguments are seconds: the inner class multiplies them by 1000, giving 60000 ms in
        // total with a tick every 1000 ms.
        timer = new SmsCountDownTimer(60, 1);
        timer.start();
        // Disabled before the request starts, whatever its result. Only the timer's onFinish
        // enables it again.
        codeCountdownText.setEnabled(false);
        RetrofitHelper.createApi(AuthService.class)
                .sendSmsCode(mobile, 2)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    // A response that arrives with a non-success code only shows the server's
                    // message, and the countdown keeps running.
                    if (!ApiCode.CODE_SUCCESS.equals(apiResponse.getCode())) {
                        ToastUtil.ShortToast(apiResponse.getMsg());
                    }
                }, e -> {
                    ApiHttpExceptionUtil.handle(e, "获取验证码失败啦~");
                });
    }

    private boolean loginFlag = true;

    @SuppressLint("CheckResult")
    private void login(String code) {
        LoadingUtil.show(this);
        loginFlag = false;
        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setMobile(mobile);
        loginDTO.setCode(code);
        loginDTO.setSystemId(SystemIdEnum.PANDORA.getCode());
        loginDTO.setClientId(ClientIdEnum.PANDORA_STUDENT.getCode());
        // The stored scheme query goes out with every attempt but is removed only after a
        // successful login, so a failed try keeps it.
        loginDTO.setSchemeQuery(PreferenceUtil.getStringProcess("scheme_query", ""));
        RetrofitHelper.createApi(AuthService.class)
                .smsCodeLogin(loginDTO)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    LoadingUtil.close();
                    // A null result here is treated as a refused code, and it decides both
                    // loginFlag and whether navigation happens.
                    AuthedUser user = ApiHelper.data(apiResponse, AuthedUser.class);
                    // A refused code (no user) lets the next edit of the code try again.
                    loginFlag = user == null;
                    if (user != null) {
                        AuthUser authUser = new AuthUser();
                        // Properties come from the user's ext object first and the user object
                        // second, then the device id is added before saving.
                        LazyUtil.copyObjProperties(user.getUserObject().getUserExt(), authUser);
                        LazyUtil.copyObjProperties(user, authUser);
                        authUser.setDeviceId(CommonUtil.getDeviceID(BaseApplication.appContext));

                        AuthUtil.saveAuthUser(authUser);

                        TalkingdataUtil.account(user);
                        PreferenceUtil.remove("scheme_query");
                        // A blank book id sends the user to profile creation; otherwise the app
                        // module supplies the main-screen intent.
                        if (StringUtil.isBlank(authUser.getPandoraBookId())) {
                            startActivity(new Intent(this, UserInfoCreateActivity.class));
                        } else {
                            startActivity(ModuleManager.getInstance().getModule(IAppModule.class).makeMainIntent(this));
                        }
                        // Stopped before finishing so its callbacks no longer write to the
                        // countdown text.
                        timer.cancel();
                        timer = null;
                        // 关闭短信验证码登录
                        finish();
                    }
                }, e -> {
                    loginFlag = true;
                    ApiHttpExceptionUtil.handle(e, "登录失败啦");
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because a successful login sets timer to null before the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 内部类实现倒计时
     */
    class SmsCountDownTimer extends CountDownTimer {
        /**
         * SmsCountDownTimer(60, 1) becomes CountDownTimer(60000, 1000).
         */
        public SmsCountDownTimer(long secondsInFuture, long countDownInterval) {
            super(secondsInFuture * 1000, countDownInterval * 1000);
        }

        @Override
        public void onFinish() {
            // The bound view can be null after the binding is unbound, so both callbacks check it
            // first.
            if (LoginVerificationCodeStep2Activity.this.codeCountdownText != null) {
                LoginVerificationCodeStep2Activity.this.codeCountdownText.setText("点我重新获取验证码");
                LoginVerificationCodeStep2Activity.this.codeCountdownText.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (LoginVerificationCodeStep2Activity.this.codeCountdownText != null) {
                // Integer division truncates, so 59400 ms remaining shows as "59s后重新发送".
                LoginVerificationCodeStep2Activity.this.codeCountdownText.setText(millisUntilFinished / 1000 + "s后重新发送");
            }
        }
    }

}
