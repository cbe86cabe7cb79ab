/*
 * Edits the signed-in user's name, textbook and parent mobile, using the create screen's layout
 * prefilled from the stored AuthUser. initViews fills the fields and starts loading the book list.
 * Once the list arrives, tapping the book field opens a bottom-sheet grid, and a pick sets
 * userBooksId and the shown name. handleSubmit checks the fields and sends modifyUser. Only a
 * success code copies the values into the AuthUser and saves it. Both requests are held in
 * compositeDisposable until onDestroy clears it.
 */
package cn.ixlavik.biz.user.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import cn.ixlavik.biz.user.R
import cn.ixlavik.biz.user.view.BooksItem
import cn.ixlavik.lib.base.AppActivity
import cn.ixlavik.lib.data.model.AuthUser
import cn.ixlavik.lib.data.model.user.Books
import cn.ixlavik.lib.data.request.UserDTO
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.ApiHttpExceptionUtil
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.StringUtil
import cn.ixlavik.lib.util.ToastUtil

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.gridItems
import com.seldaren.k12.common.api.ApiCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 修改个人信息: name, book and parent mobile, on the form of UserInfoCreateActivity. It saves to the
 * server and to the AuthUser, then finishes; UserInfoActivity re-reads the AuthUser on resume.
 */
class UserInfoModifyActivity : AppActivity() {
    /**
     * When no user is stored, the form starts empty and the request carries a null userId.
     */
    private var authUser: AuthUser? = null
    /**
     * This id is what gets submitted. It changes only on a sheet pick, while the field text only
     * shows the name.
     */
    private var userBooksId: String? = null

    private lateinit var etUserRealname: EditText
    private lateinit var etBooksName: EditText
    private lateinit var etParentMobile: EditText

    private val compositeDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info_create
    }

    override fun initViews(savedInstanceState: Bundle?) {
        authUser = AuthUtil.getAuthUser()
        etUserRealname = findViewById(R.id.etUserRealname)
        etBooksName = findViewById(R.id.etBooksName)
        etParentMobile = findViewById(R.id.etParentMobile)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "修改个人信息"
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<Button>(R.id.submitBtn).setOnClickListener { handleSubmit() }
        // The book name is picked from the sheet only; the saved book stays until another is picked.
        etBooksName.keyListener = null
        userBooksId = authUser?.pandoraBookId
        etUserRealname.setText(authUser?.realname)
        etBooksName.setText(authUser?.pandoraBookName)
        etParentMobile.setText(authUser?.parentMobile)
        loadBooks()
    }

    /**
     * The book field opens nothing until this request succeeds.
     */
    private fun loadBooks() {
        LoadingUtil.show(this)
        val d = RetrofitHelper.createApi(ApiService::class.java).allBooks
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                LoadingUtil.close()
                val books = ApiHelper.listData(response, Books::class.java)
                // A null list leaves the book field without a click listener, so no other book can
                // be picked.
                if (books != null) {
                    etBooksName.setOnClickListener { showBooks(books) }
                }
            }) { e ->
                ApiHttpExceptionUtil.handle(e, "获取教材信息失败啦~ 请稍后重试~")
            }
        compositeDisposable.add(d)
    }

    private fun showBooks(books: List<Books>) {
        // The icons of UserInfoCreateActivity: other names show the beishidaxinban image.
        val icons = mapOf("人教新版" to R.drawable.renjiaoxinban, "沪教新版" to R.drawable.hujiaoxinban)
        // A book named "沪教新版" gets its own icon; any name not in the map gets the beishidaxinban
        // icon.
        val items = books.map { BooksItem(it.name, it.id, icons[it.name] ?: R.drawable.beishidaxinban) }
        val dialog = MaterialDialog(this, BottomSheet())
        // A pick changes only the local id and field text; nothing is saved until submit.
        dialog.gridItems(items) { _, _, item ->
            userBooksId = item.id
            etBooksName.setText(item.name)
        }
        dialog.show()
    }

    /**
     * Checks run in order: parent mobile, then name, then book. The first failure shows its toast
     * and stops the submit.
     */
    private fun handleSubmit() {
        // The checks and messages of UserInfoCreateActivity, in its order.
        val parentMobile = etParentMobile.text.toString()
        if (!LazyUtil.isMobile(parentMobile)) {
            ToastUtil.ShortToast("请填写正确的家长手机号")
            return
        }
        val realname = etUserRealname.text.toString()
        if (StringUtil.isBlank(realname)) {
            ToastUtil.ShortToast("请填写姓名")
            return
        }
        // Checks the stored id, not the field text, so a name shown without an id still fails this
        // check.
        if (StringUtil.isBlank(userBooksId)) {
            ToastUtil.ShortToast("请选择教材")
            return
        }
        // The book name is sent exactly as the field shows it.
        val userBooksName = etBooksName.text.toString()
        val userDTO = UserDTO()
        userDTO.userId = authUser?.userId
        userDTO.realname = realname
        userDTO.pandoraBookId = userBooksId
        userDTO.pandoraBookName = userBooksName
        userDTO.parentMobile = parentMobile

        LoadingUtil.show(this)
        val d = RetrofitHelper.createApi(ApiService::class.java)
            .modifyUser(userDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                LoadingUtil.close()
                // On any other code the server's message is shown, the stored user is left
                // unchanged and the screen stays open.
                if (ApiCode.CODE_SUCCESS != response.code) {
                    ToastUtil.ShortToast(response.msg)
                    return@subscribe
                }
                // The AuthUser is updated only after the server accepts, using the values captured
                // when submit was pressed.
                authUser?.realname = realname
                authUser?.pandoraBookId = userBooksId
                authUser?.pandoraBookName = userBooksName
                authUser?.parentMobile = parentMobile
                AuthUtil.saveAuthUser(authUser)
                ToastUtil.ShortToast("修改成功~")
                finish()
            }) { e: Throwable ->
                ApiHttpExceptionUtil.handle(e, "保存失败啦~ 请稍后重试~")
            }
        compositeDisposable.add(d)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes any request still pending, so its callbacks no longer run against this
        // destroyed screen.
        compositeDisposable.clear()
    }
}
