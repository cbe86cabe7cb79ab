/*
 * Lets the signed-in user bind to a class by typing a class code. initViews reads the current
 * AuthUser and wires the toolbar back button, the submit button and the keyboard action to
 * handleSubmitBtn. That method rejects a blank code and sends the code with the user id through
 * ApiService.bindingUserClass on an IO thread. It handles the reply on the main thread and closes
 * the screen on success. Each request subscription goes into compositeDisposable, which is cleared
 * in onDestroy.
 */
package cn.ixlavik.biz.user.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.ixlavik.biz.user.R
import cn.ixlavik.lib.base.AppActivity
import cn.ixlavik.lib.data.model.AuthUser
import cn.ixlavik.lib.data.model.dto.ClassDTO
import cn.ixlavik.lib.request.ApiHttpExceptionUtil
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.StringUtil
import cn.ixlavik.lib.util.ToastUtil

import com.seldaren.k12.common.api.ApiCode
import com.seldaren.k12.common.api.ApiResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserClassBindActivity : AppActivity() {

    /**
     * Read once in initViews; if it is null, the request is sent with a null userId.
     */
    private var authUser: AuthUser? = null
    private val compositeDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_user_class_bind;
    }

    override fun initViews(savedInstanceState: Bundle?) {
        authUser = AuthUtil.getAuthUser()

        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            handleSubmitBtn()
        }

        findViewById<EditText>(R.id.etClassCode).setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                handleSubmitBtn()
            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling
            // still runs.
            false
        }
    }

    private fun handleSubmitBtn() {
        val classCode = findViewById<EditText>(R.id.etClassCode).text?.toString();
        if (StringUtil.isBlank(classCode)) {
            ToastUtil.ShortToast("请填写班级码")
            return
        }

        // 调用接口
        val dto =  ClassDTO().also {
            it.userId = authUser?.userId
            it.command = classCode
        }
        LoadingUtil.show(this)
        val subscribe = RetrofitHelper.createApi(ApiService::class.java)
                .bindingUserClass(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: ApiResponse ->
                    LoadingUtil.close()
                    // A non-success code keeps the screen open and shows the server's msg, so the
                    // user can correct the code and submit again.
                    if (ApiCode.CODE_SUCCESS == response.code) {
                        ToastUtil.LongToast("班级绑定成功")
                        finish()
                    } else {
                        ToastUtil.LongToast(response.msg)
                    }
                }, { e: Throwable -> ApiHttpExceptionUtil.handle(e, "绑定班级信息失败啦~ 请稍后再试") })
        // Tracked so onDestroy can drop the callback if the screen closes before the reply
        // arrives.
        compositeDisposable.add(subscribe)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes every tracked request, so no callback runs against a destroyed
        // activity.
        compositeDisposable.clear()
    }

}
