/*
 * Lets a signed-in user complete their profile with a real name, a textbook and a parent's mobile
 * number. initViews fills the fields from the stored AuthUser and starts loading the textbook
 * list. Only after that load succeeds does tapping the textbook field open a bottom-sheet grid,
 * and picking an item records its id. Submit validates the fields, sends a UserDTO through
 * modifyUser, and on success updates and saves the AuthUser and then opens the main screen. Every
 * request subscription goes into one CompositeDisposable, which is cleared in onDestroy.
 */
package cn.ixlavik.biz.user.activity

import android.app.ActivityManager
import android.os.Bundle
import android.widget.EditText

import cn.ixlavik.biz.user.R
import cn.ixlavik.biz.user.view.BooksItem
import cn.ixlavik.lib.base.AppActivity
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.app.IAppModule
import cn.ixlavik.lib.core.user.IUserModule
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

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_user_info_create.*

/**
 * 用户信息完善页面
 */
class UserInfoCreateActivity : AppActivity() {
    // Read once in initViews; its fields are changed and saved only after a successful submit.
    private var authUser: AuthUser? = null
    // Stays null until allBooks succeeds. onClickEtUserBooksName dereferences it with !!, so its
    // click listener is attached only in that success callback.
    private var booksList: MutableList<Books>? = null
    // Only handleSelectBooks sets this. A book name prefilled from AuthUser leaves it null, so
    // submit still requires a pick from the grid.
    private var userBooksId: String? = null

    private val compositeDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info_create
    }

    override fun initViews(savedInstanceState: Bundle?) {
        authUser = AuthUtil.getAuthUser()
        submitBtn.setOnClickListener { handleSubmit() }
        toolbar.setNavigationOnClickListener { finish() }
        // With no key listener the field cannot be typed into, so its text comes only from
        // AuthUser or the picker.
        etBooksName!!.keyListener = null
        val realname = authUser?.realname
        if (realname != null) {
            etUserRealname!!.setText(realname)
        }
        val booksName = authUser?.pandoraBookName
        if (booksName != null) {
            etBooksName!!.setText(booksName)
        }
        val parentMobile = authUser?.parentMobile
        if (parentMobile != null) {
            etParentMobile!!.setText(parentMobile)
        }
        loadData()
    }

    private fun loadData() {
        LoadingUtil.show(this)
        val d = RetrofitHelper.createApi(ApiService::class.java).allBooks
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                booksList = ApiHelper.listData(response, Books::class.java)
                // Attaching the listener here keeps taps from reaching the picker before booksList
                // exists.
                etBooksName!!.setOnClickListener { onClickEtUserBooksName() }
                LoadingUtil.close()
            }) { e ->
                ApiHttpExceptionUtil.handle(
                    e, "获取教材信息失败啦~ 请稍后重试~")
            }
        // Added to the shared container so that onDestroy can cancel it.
        compositeDisposable.add(d)
    }

    fun onClickEtUserBooksName() {
        val icons = mapOf(
            "人教新版" to R.drawable.renjiaoxinban,
            "北师大新版" to R.drawable.beishidaxinban,
            "华师大新版" to R.drawable.beishidaxinban,
            "沪教新版" to R.drawable.hujiaoxinban
        )
        val items: MutableList<BooksItem> = ArrayList()
        for (books in booksList!!) {
            // Any name missing from the map falls back to the beishidaxinban drawable. For
            // example, a book named "苏教版" gets that icon.
            val resId = if (icons[books.name] == null) R.drawable.beishidaxinban else icons[books.name]!!
            items.add(BooksItem(books.name, books.id, resId))
        }
        val dialog = MaterialDialog(
            this, BottomSheet()
        )
        // The tapped item's id and display name go to handleSelectBooks.
        dialog.gridItems(items) { _, _, item ->
            handleSelectBooks(item.id, item.name)
        }

        dialog.show()
    }

    private fun handleSelectBooks(id: String, name: String) {
        userBooksId = id
        findViewById<EditText>(R.id.etBooksName).setText(name)
    }


    private fun handleSubmit() {
        val parentMobile = etParentMobile!!.text.toString()
        // The checks run in order and stop at the first failure. With both mobile and name empty,
        // only the mobile toast appears.
        if (!LazyUtil.isMobile(parentMobile)) {
            ToastUtil.ShortToast("请填写正确的家长手机号")
            return
        }
        val realname = etUserRealname!!.text.toString()
        if (StringUtil.isBlank(realname)) {
            ToastUtil.ShortToast("请填写姓名")
            return
        }
        val userBooksName = etBooksName!!.text.toString()
        // Validation uses the picked id, not the field text. The name sent to the server is
        // whatever the field shows.
        if (StringUtil.isBlank(userBooksId)) {
            ToastUtil.ShortToast("请选择教材")
            return
        }
        val userDTO = UserDTO()
        userDTO.userId = authUser?.userId
        userDTO.realname = realname
        userDTO.pandoraBookId = userBooksId
        userDTO.pandoraBookName = userBooksName
        userDTO.parentMobile = parentMobile

        LoadingUtil.show(this@UserInfoCreateActivity)
        val d = RetrofitHelper.createApi(ApiService::class.java)
            .modifyUser(userDTO)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The local copy changes only after the server accepts the update. Saving it lets
                // later AuthUtil.getAuthUser calls return the new values.
                authUser?.realname = realname
                authUser?.pandoraBookId = userBooksId
                authUser?.pandoraBookName = userBooksName
                authUser?.parentMobile = parentMobile
                AuthUtil.saveAuthUser(authUser)
                LoadingUtil.close()
                val module =
                    ModuleManager.getInstance().getModule(IAppModule::class.java)
                // The main screen's intent comes from the IAppModule implementation, and finish
                // removes this screen from the back stack.
                startActivity(module.makeMainIntent(this@UserInfoCreateActivity))
                finish()
            }) { e: Throwable ->
                ApiHttpExceptionUtil.handle(
                    e, "保存失败啦~ 请稍后重试~")
            }
        compositeDisposable.add(d)

    }

    // This scans up to 10 running tasks. If none has a base activity in the
    // cn.ixlavik.biz.user.activity package, the login screen is opened after this one is destroyed.
    override fun onDestroy() {
        var destroyActivity = false
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val list = am.getRunningTasks(10)
        for (taskInfo in list) {
            val baseActivity = taskInfo.baseActivity
            // This is a substring match, so a base activity in any subpackage of that package also
            // counts.
            val activityName = baseActivity!!.className
            if (activityName.contains("cn.ixlavik.biz.user.activity")) {
                destroyActivity = true
                break
            }
        }
        super.onDestroy()
        // Clearing disposes pending requests, so their callbacks do not run against the destroyed
        // activity.
        compositeDisposable.clear()
        if (!destroyActivity) {
            startActivity(
                ModuleManager.getInstance().getModule(IUserModule::class.java).makeLoginIntent(this)
            )
        }
    }


}
