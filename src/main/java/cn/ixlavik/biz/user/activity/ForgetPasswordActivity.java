/*
 * Screen for resetting a password using a phone number, an SMS code and a new password typed
 * twice. Four TextWatchers rerun validationInputValue silently after each edit to restyle the
 * submit button; they change only its background and text colour, not whether it can be clicked.
 * Tapping the countdown text calls sendSmsCode, which on success sets codeOk and starts a
 * 60-second SmsCountDownTimer. Tapping submit calls forgotPassword, which needs codeOk and a
 * validation pass with toasts before it sends the reset request. Both requests run on an io
 * thread, deliver results on the main thread and are bound to the activity lifecycle, and
 * onDestroy cancels the timer.
 */
package cn.ixlavik.biz.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlavik.biz.user.R;
import cn.ixlavik.biz.user.R2;
import cn.ixlavik.biz.user.api.AuthService;
import cn.ixlavik.lib.base.RxBaseActivity;
import cn.ixlavik.lib.request.ApiHttpExceptionUtil;
import cn.ixlavik.lib.request.RetrofitHelper;
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil;
import cn.ixlavik.lib.util.CommonUtil;
import cn.ixlavik.lib.util.LazyUtil;
import cn.ixlavik.lib.util.Md5Util;
import cn.ixlavik.lib.util.ToastUtil;

import com.seldaren.k12.common.api.ApiCode;
import com.seldaren.k12.common.api.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends RxBaseActivity {
    /**
     * ButterKnife fills these views from the layout, and the binding class sets them back to null
     * on unbind.
     */
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.delete_username)
    ImageView mDeleteUserName;
    @BindView(R2.id.et_username)
    EditText et_username;
    @BindView(R2.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R2.id.et_password)
    EditText et_password;
    @BindView(R2.id.et_confirm_password)
    EditText et_confirm_password;
    @BindView(R2.id.code_countdown_text)
    TextView codeCountdownText;

    @BindView(R2.id.submitBtn)
    Button mSubmitBtn;
    /**
     * 计时器
     */
    private SmsCountDownTimer timer = null;

    /**
     * True only while the latest SMS code request has been accepted by the server. Each new
     * request resets it to false first, and forgotPassword refuses to proceed while it is false.
     */
    private boolean codeOk = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_forget_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // 输入框
        // 出现和关闭用户名删除按钮
        et_username.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (et_username.getText().length() > 0) {
                    mDeleteUserName.setVisibility(View.VISIBLE);
                } else {
                    mDeleteUserName.setVisibility(View.GONE);
                }
            } else {
                mDeleteUserName.setVisibility(View.GONE);
            }
        });
        et_username.addTextChangedListener(new TextWatcher() {
            // While typing, any non-empty text shows the delete icon, whatever the focus state.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mDeleteUserName.setVisibility(View.VISIBLE);
                } else {
                    mDeleteUserName.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs the full form check with no toasts: a pass gives the active style and a fail
            // gives the greyed style. The same block repeats for the other three fields, so an
            // edit in any one of them refreshes the button.
            public void afterTextChanged(Editable s) {
                if (validationInputValue(false)) {
                    mSubmitBtn.setBackgroundResource(R.drawable.default_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mSubmitBtn.setBackgroundResource(R.drawable.disable_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.gray_30));
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (validationInputValue(false)) {
                    mSubmitBtn.setBackgroundResource(R.drawable.default_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mSubmitBtn.setBackgroundResource(R.drawable.disable_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.gray_30));
                }

            }
        });
        et_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (validationInputValue(false)) {
                    mSubmitBtn.setBackgroundResource(R.drawable.default_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mSubmitBtn.setBackgroundResource(R.drawable.disable_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.gray_30));
                }
            }
        });
        et_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (validationInputValue(false)) {
                    mSubmitBtn.setBackgroundResource(R.drawable.default_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mSubmitBtn.setBackgroundResource(R.drawable.disable_btn_bg);
                    mSubmitBtn.setTextColor(getResources().getColor(R.color.gray_30));
                }
            }
        });

    }


    @Override
    public void initToolBar() {
        // The navigation icon closes the screen without sending any request.
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Dispatches by view id. Network availability is checked once up front, but only the two
     * request paths act on it, so clearing the username still works offline.
     */
    @OnClick({
            R2.id.submitBtn, // 忘记密码
            R2.id.code_countdown_text, // 获取验证码
            R2.id.delete_username
    })
    void onClick(View view) {

        boolean networkAvailable = CommonUtil.isNetworkAvailable(this);

        if (view.getId() == R.id.submitBtn) {
            if (!networkAvailable) {
                ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                return;
            }
            forgotPassword();
        } else if (view.getId() == R.id.code_countdown_text) {
            if (!networkAvailable) {
                ToastUtil.ShortToast("当前网络不可用,请检查网络设置");
                return;
            }
            sendSmsCode();
        } else if (view.getId() == R.id.delete_username) {
            et_username.setText("");
            mDeleteUserName.setVisibility(View.GONE);
            et_username.setFocusable(true);
            et_username.setFocusableInTouchMode(true);
            et_username.requestFocus();
        }
    }


    /**
     * 忘记密码
     */
    private void forgotPassword() {
        // Without an accepted SMS request since the last one was started, the reset stops here,
        // before any validation runs.
        if (!codeOk) {
            ToastUtil.ShortToast("手机号未注册");
            return;
        }

        // This pass shows a toast for the first failing check, unlike the silent passes run by the
        // watchers.
        if (validationInputValue(true)) {

            String userName = et_username.getText().toString();
            String smsCode = et_sms_code.getText().toString();
            String password = et_password.getText().toString();

            // Shows a loading dialog, which the response callback closes.
            LoadingUtil.show(this);
            // The password is sent only as its MD5 hash, while the phone number and SMS code go
            // exactly as typed.
            RetrofitHelper.createApi(AuthService.class)
                    .forgotPassword(userName, Md5Util.md5(password), smsCode)
                    .compose(this.<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiResponse -> {
                        LoadingUtil.close();
                        // Only CODE_SUCCESS counts as success, which moves the user to
                        // LoginVerificationCodeStep1Activity and finishes this screen. Any other
                        // code shows the server's message and leaves the form as it is.
                        if (apiResponse.getCode().equals(ApiCode.CODE_SUCCESS)) {
                            ToastUtil.LongToast("重置密码成功~");
                            startActivity(new Intent(this, LoginVerificationCodeStep1Activity.class));
                            finish();
                        } else {
                            ToastUtil.ShortToast(apiResponse.getMsg());
                        }
                    }, t -> {
                        ApiHttpExceptionUtil.handle(t, "重置密码失败啦~");
                    });

        }
    }

    /**
     * 输入验证
     */
    public boolean validationInputValue(boolean isToast) {
        // Checks the phone, SMS code, password, confirmation and match in that order and stops at
        // the first failure, so a call shows at most one toast. Example: with isToast true, a
        // valid phone and an empty code toasts for the code and returns false without looking at
        // the passwords.
        String userName = et_username.getText().toString();
        if (!LazyUtil.isMobile(userName)) {
            if (isToast) {
                ToastUtil.ShortToast("请输入正确的手机号");
            }
            return false;
        }
        String smsCode = et_sms_code.getText().toString();
        if (TextUtils.isEmpty(smsCode) && isToast) {
            ToastUtil.ShortToast("请输入验证码");
        }
        if (TextUtils.isEmpty(smsCode)) return false;
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            if (isToast) {
                ToastUtil.ShortToast("请输入密码");
            }
            return false;
        }
        String repeatPassword = et_confirm_password.getText().toString();
        if (TextUtils.isEmpty(repeatPassword)) {
            if (isToast) {
                ToastUtil.ShortToast("请输入确认密码");
            }
            return false;
        }
        // The comparison is exact and case-sensitive with no trimming, so a trailing space in one
        // field makes the two differ.
        if (!repeatPassword.equals(password)) {
            if (isToast) {
                ToastUtil.ShortToast("两次密码输入不一致");
            }
            return false;
        }
        return true;
    }


    /**
     * Requests a code for the typed phone number. codeOk is cleared first, so a failed or
     * still-pending request cannot leave an earlier success in force.
     */
    private void sendSmsCode() {
        codeOk = false;
        String userName = et_username.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.ShortToast("手机号不能为空");
            return;
        }

        if (!LazyUtil.isMobile(userName)) {
            ToastUtil.ShortToast("请输入正确的手机号");
            return;
        }
        // The countdown text is disabled before the request to block repeat taps. Every failure
        // path enables it again, while success leaves it disabled until the timer finishes.
        codeCountdownText.setEnabled(false);

        RetrofitHelper.createApi(AuthService.class)
                .sendSmsCode(userName, 1)
                .compose(this.<ApiResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    if (ApiCode.CODE_SUCCESS.equals(apiResponse.getCode())) {
                        codeOk = true;
                        // A fresh timer is made for each accepted request and stored in the field
                        // so that onDestroy can cancel it.
                        timer = new SmsCountDownTimer(60, 1);
                        timer.start();
                        codeCountdownText.setTextColor(getResources().getColor(R.color.gray_90));
                    } else {
                        codeCountdownText.setEnabled(true);
                        ToastUtil.ShortToast(apiResponse.getMsg());
                    }
                }, t -> {
                    codeCountdownText.setEnabled(true);
                    ApiHttpExceptionUtil.handle(t, "获取验证码失败啦~");
                });
    }


    /**
     * Drives the resend label from a CountDownTimer. The constructor takes seconds and converts
     * them to the milliseconds the base class expects.
     */
    class SmsCountDownTimer extends CountDownTimer {
        /**
         * @param secondsInFuture   单位：秒
         * @param countDownInterval 单位：秒
         */
        SmsCountDownTimer(long secondsInFuture, long countDownInterval) {
            // Example: arguments 60 and 1 become 60000 ms in total with a tick every 1000 ms.
            super(secondsInFuture * 1000, countDownInterval * 1000);
        }

        @Override
        public void onFinish() {
            // The view field can be null once the bindings are cleared, so both callbacks check it
            // before touching it.
            if (codeCountdownText != null) {
                codeCountdownText.setText("点我重新获取");
                codeCountdownText.setEnabled(true);
                // Finishing re-enables the label for a new request and restores its colour.
                codeCountdownText.setTextColor(getResources().getColor(R.color.blue_40));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeCountdownText != null) {
                // Integer division truncates the remaining time, so for example 45300 ms left
                // shows 45s.
                codeCountdownText.setText(millisUntilFinished / 1000 + "s后重新发送");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls after the screen is gone. The timer
        // is null if no code request was ever accepted.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

}
