package cn.ixlavik.biz.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ixlavik.biz.user.R
import cn.ixlavik.lib.base.AppActivity
import cn.ixlavik.lib.util.CommonUtil
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.ToastUtil

/**
 * First step of SMS login: the phone number. It sends no code itself; step 2 sends it to the
 * "mobile" extra. This screen does not finish, so it stays below step 2 (whose back arrow returns
 * here) and at the base of the task, which UserInfoCreateActivity.onDestroy looks for.
 */
class LoginVerificationCodeStep1Activity : AppActivity() {

    private lateinit var etUsername: EditText
    private lateinit var nextBtn: Button

    override fun getLayoutId(): Int {
        return R.layout.activity_login_verification_code_step1
    }

    override fun initViews(savedInstanceState: Bundle?) {
        etUsername = findViewById(R.id.et_username)
        nextBtn = findViewById(R.id.nextBtn)
        val deleteUsername = findViewById<ImageView>(R.id.delete_username)

        // The delete icon shows while the field has text; the button looks enabled once the
        // number is well formed, but stays clickable so a tap explains what is wrong.
        etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                deleteUsername.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                val ok = LazyUtil.isMobile(s.toString())
                nextBtn.setBackgroundResource(if (ok) R.drawable.default_btn_bg else R.drawable.disable_btn_bg)
                nextBtn.setTextColor(ContextCompat.getColor(this@LoginVerificationCodeStep1Activity, if (ok) R.color.white else R.color.gray_30))
            }
        })
        deleteUsername.setOnClickListener {
            etUsername.setText("")
            etUsername.requestFocus()
        }
        nextBtn.setOnClickListener { handleNext() }
        findViewById<TextView>(R.id.tv_forget_password).setOnClickListener {
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
        }
    }

    private fun handleNext() {
        // The same checks and messages as ForgetPasswordActivity uses before it sends a code.
        if (!CommonUtil.isNetworkAvailable(this)) {
            ToastUtil.ShortToast("当前网络不可用,请检查网络设置")
            return
        }
        val mobile = etUsername.text.toString()
        if (mobile.isEmpty()) {
            ToastUtil.ShortToast("手机号不能为空")
            return
        }
        if (!LazyUtil.isMobile(mobile)) {
            ToastUtil.ShortToast("请输入正确的手机号")
            return
        }
        startActivity(Intent(this, LoginVerificationCodeStep2Activity::class.java).putExtra("mobile", mobile))
    }
}
