/*
 * Shows the home screen for the signed-in user's chosen resource: a carousel of chapters and,
 * below it, tabbed pages for the selected chapter's knowledge items. Each onResume fetches the
 * index, then the section tree for the user's book and resource. It converts the sections into
 * Chapter and Subject models and rebuilds both pagers. Chapter and tab positions are kept both in
 * fields and in PreferenceUtil, so they survive reloads. A ResourcesChangeEvent saves the new
 * resource id on the server and reruns the same load chain; if no resource is chosen, the
 * selection dialog opens instead.
 */
package cn.jalnolio.mirror.module.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.ixlavik.lib.base.RxLazyFragment
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.events.ResourcesChangeEvent
import cn.ixlavik.lib.core.subject.ISubjectModule
import cn.ixlavik.lib.data.model.AuthUser
import cn.ixlavik.lib.data.model.dto.GetSectionDTO
import cn.ixlavik.lib.data.model.subject.Chapter
import cn.ixlavik.lib.data.model.subject.Knowledge
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.data.model.subject.Point
import cn.ixlavik.lib.data.model.subject.Subject
import cn.ixlavik.lib.data.model.vo.IndexVO
import cn.ixlavik.lib.data.model.vo.SectionVO
import cn.ixlavik.lib.data.request.UserDTO
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.ApiHttpExceptionUtil
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.ui.extension.Metrics
import cn.ixlavik.lib.ui.widget.dialog.LoadingUtil
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.PreferenceUtil
import cn.ixlavik.lib.util.StringUtil
import cn.jalnolio.mirror.R
import cn.jalnolio.mirror.module.common.MainActivity
import cn.jalnolio.mirror.module.home.adapter.ChapterPagerAdapter
import cn.jalnolio.mirror.module.home.adapter.KnowledgeFragmentAdapter
import cn.jalnolio.mirror.module.home.adapter.ShadowTransformer
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_home_pager.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomePageFragment : RxLazyFragment() {


    private val TAG = "HomePageFragment"
    /**
     * Cached when the view is created; its pandoraResourceId decides whether sections load, and it
     * is overwritten after a successful resource change.
     */
    private var authUser: AuthUser? = null
    /**
     * The last index response; its resourceId list feeds the selection dialog and its
     * unFinishTaskMap fills each Chapter.
     */
    private var indexVO: IndexVO? = null
    private var sectionList: MutableList<SectionVO> = ArrayList()
    private var subject: Subject? = null
    private var chapterList: MutableList<Chapter> = ArrayList()

    // 上次打开的chapterIndex
    private var chapterCurrentItemIndex: Int? = PreferenceUtil.getInt("chapterCurrentItemIndex", 0)
    // 上次打开的tab位置
    private var chapterCurrentTabIndex: Int? = PreferenceUtil.getInt("chapterCurrentTabIndex", 0)

    /**
     * Resource ids accepted as the Subject; the mapped value becomes the subject name shown in the
     * title, and an id missing here makes refreshSubjectData throw.
     */
    private val resourceIdMap: Map<String, String> =
        mapOf(
            "sync_eight_down" to "八年级下册-综合复习",
            "sync_nine_full_year_pre" to "九年级上、下册 - 暑期预科",
            "sync_nine_full_year" to "九年级上、下册 - 课堂同步",
            "entrance_exam_sprint" to "中考冲刺复习"
        )

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_pager
    }

    /**
     * Only caches the user and wires the two header buttons; data loading is left to onResume, so
     * it reruns whenever the fragment comes back to the foreground.
     */
    override fun finishCreateView(state: Bundle?) {

        authUser = AuthUtil.getAuthUser()

        setHasOptionsMenu(true)

        requireView().findViewById<ImageView>(R.id.leftAction).setOnClickListener {
            handleLeftAction()
        }

        requireView().findViewById<ImageView>(R.id.rightAction).setOnClickListener {
            handleRightAction()
        }
    }

    /**
     * Rebuilds both pagers from subject, so it must run after refreshSubjectData; currentTabIndex
     * is the knowledge tab to reselect, or null to keep the tab the new adapter starts on.
     */
    private fun initDataView(currentTabIndex: Int?) {

        requireView().tvTitle.text = getString(R.string.current_subject, subject?.name)

        val chapterPagerAdapter = ChapterPagerAdapter(activity)
        chapterPagerAdapter.setData(subject?.chapterList)
        val transformer =
            ShadowTransformer(requireView().viewPager, chapterPagerAdapter)
        requireView().viewPager.apply {
            adapter = chapterPagerAdapter
            setPageTransformer(false, transformer)
            offscreenPageLimit = 3
            pageMargin = Metrics.dp2pxi(BaseApplication.appContext, 14f)

            // Every resume runs this again: the listener of the last run goes first.
            clearOnPageChangeListeners()
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    refreshContent(subject!!.chapterList[position])
                    chapterCurrentItemIndex = position
                    PreferenceUtil.put("chapterCurrentItemIndex", position)

                    // A new chapter shows a different set of tabs, so the remembered tab no longer
                    // applies; clearing it makes a reload after a resource change skip tab
                    // restore.
                    chapterCurrentTabIndex = null
                }
            })
        }

        // Restores the chapter opened last time; the listener above is already attached, so moving
        // to a different page also runs onPageSelected, which clears chapterCurrentTabIndex.
        chapterCurrentItemIndex?.let {
            requireView().viewPager.currentItem = it
        }

        requireView().contentPagers.apply {
            offscreenPageLimit = 3
        }

        requireView().tabs.apply {
            // Old listeners are cleared for the same reason as on the chapter pager;
            // setupWithViewPager fills the tabs from whichever adapter contentPagers holds,
            // including adapters set later by refreshContent.
            clearOnTabSelectedListeners()
            setupWithViewPager(requireView().contentPagers)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    chapterCurrentTabIndex = tab.position
                    PreferenceUtil.put("chapterCurrentTabIndex", tab.position)
                }
            })
        }

        // Fills the content pager for the chapter now shown, whether or not onPageSelected fired;
        // this must run before the tab restore below, because the tabs only exist once this
        // adapter is set.
        val chapter = subject!!.chapterList[requireView().viewPager.currentItem]
        refreshContent(chapter)

        // Uses the parameter, not the field: onResume passes the stored preference, so a saved tab
        // of 2 selects the third tab; getTabAt returns null for an index past the new tab count,
        // and then nothing is selected.
        currentTabIndex?.let {
            val tab = requireView().tabs.getTabAt(it)
            tab?.select()
        }
    }

    /**
     * A fresh adapter each time replaces all knowledge pages of the previous chapter.
     */
    private fun refreshContent(chapter: Chapter) {
        val knowledgeAdapter = KnowledgeFragmentAdapter(childFragmentManager)
        knowledgeAdapter.setData(chapter.knowledgeList)
        requireView().contentPagers.adapter = knowledgeAdapter
    }

    companion object {
        fun newInstance() = HomePageFragment()
    }

    private fun handleLeftAction() {
        if (activity is MainActivity) {
            (activity as MainActivity).toggleDrawer()
        }
    }

    /**
     * Shows the subject module's selection dialog with three values: the resource id list from
     * indexVO, the user's current resource id and, only when present, hasBuy.
     */
    private fun handleRightAction() {
        val subjectModule =
            ModuleManager.getInstance().getModule(ISubjectModule::class.java)

        if (activity is MainActivity) {
            val bundle = Bundle()
            bundle.putStringArrayList(
                "resourceIdList", indexVO?.resourceId as ArrayList<String>?
            )
            bundle.putString("usedResourceId", authUser?.pandoraResourceId)
            indexVO?.let {
                it.hasBuy?.let { buy ->
                    bundle.putInt("hasBuy", buy)
                }
            }

            subjectModule.showSubjectLockDialog(activity as MainActivity, bundle)
        }
    }

    @SuppressLint("CheckResult")
    private fun modifyResourceId(resourcesId: String) {
        LoadingUtil.show(activity as MainActivity)

        val userDTO = UserDTO()
        userDTO.userId = authUser?.userId
        userDTO.pandoraResourceId = resourcesId

        RetrofitHelper.createApi(ApiService::class.java).modifyUser(userDTO)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    LoadingUtil.close()
                    // The local user is updated only after the server accepts the change, then
                    // persisted for later AuthUtil reads; the reload passes
                    // chapterCurrentTabIndex, which is null after a chapter swipe, so the tab is
                    // restored only if the chapter stayed the same.
                    authUser?.pandoraResourceId = userDTO.pandoraResourceId
                    AuthUtil.saveAuthUser(authUser)
                    loadHomeData(chapterCurrentTabIndex)
                }, {
                onPageError(it, "资源切换失败啦~ 请稍后重试~")
            })
    }

    @SuppressLint("CheckResult")
    private fun loadHomeData(currentTabIndex: Int?) {
        // Placeholder title that stays if the index has no resource ids or the section list comes
        // back empty.
        requireView().tvTitle.text = getString(R.string.current_subject, "暂无可用资源")
        RetrofitHelper.createApi(ApiService::class.java).getIndexVo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                indexVO = ApiHelper.data(it, IndexVO::class.java)

                // A user with no resource chosen gets the selection dialog instead of a section
                // request.
                if (null != indexVO && null != indexVO?.resourceId) {
                    if (StringUtil.isNotBlank(authUser?.pandoraResourceId)) {
                        getAllSection(currentTabIndex)
                    } else {
                        requireView().tvTitle.text = getString(R.string.current_subject, "点击右侧按钮切换->")
                        handleRightAction()
                    }
                }
            }, {
                onPageError(it, "加载首页信息出错啦~")
            })
    }

    @SuppressLint("CheckResult")
    private fun getAllSection(currentTabIndex: Int?) {
        val getSectionDTO = GetSectionDTO()
        getSectionDTO.bookId = authUser?.pandoraBookId
        getSectionDTO.resourceId = authUser?.pandoraResourceId

        RetrofitHelper.createApi(ApiService::class.java).getAllSection(getSectionDTO)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sectionList = ApiHelper.listData(it, SectionVO::class.java)
                // An empty list leaves the previous pagers and subject untouched.
                if (sectionList.size > 0) {
                    refreshSubjectData()
                    initDataView(currentTabIndex)
                }
            }, {
                onPageError(it, "加载章节信息出错啦~")
            })
    }

    /**
     * Turns the three-level section tree into Chapter models: sections become chapters, their
     * children become Knowledge items, and the grandchildren become KnowledgePoint entries.
     */
    private fun refreshSubjectData() {
        chapterList = ArrayList()
        sectionList.forEach {
            val knowledgeList = ArrayList<Knowledge>()
            var totalNum = 0

            it.childNode?.forEach {
                val knowledgePointGraspList: MutableList<KnowledgePoint> = ArrayList()
                val choosePointList: MutableList<KnowledgePoint> = ArrayList()
                it.childNode?.forEach {
                    // Every point goes into choosePointList, but only points with a detectGrasp
                    // value also go into the grasp list.
                    if (null != it.detectGrasp) {
                        knowledgePointGraspList.add(
                            KnowledgePoint(
                                it.id,
                                it.orderNum,
                                it.name,
                                it.detectGrasp,
                                it.isChoosable,
                                it.graspPtNum,
                                it.countPtNum,
                                emptyList<Point>()
                            )
                        )
                    }
                    choosePointList.add(
                        KnowledgePoint(
                            it.id,
                            it.orderNum,
                            it.name,
                            it.detectGrasp,
                            it.isChoosable,
                            it.graspPtNum,
                            it.countPtNum,
                            emptyList<Point>()
                        )
                    )

                    // Sums countPtNum across all knowledge items of one section, so points of 3
                    // and 5 under two different items give the chapter a total of 8.
                    totalNum += it.countPtNum
                }

                knowledgeList.add(
                    Knowledge(
                        it.id,
                        it.isChoosable,
                        it.orderNum,
                        it.name,
                        choosePointList,
                        knowledgePointGraspList
                    )
                )
            }

            // The unfinished-task text comes from indexVO, keyed by section id, or is an empty
            // string when there is no entry.
            val chapter = Chapter(
                it.id,
                it.isChoosable,
                it.orderNum,
                "",
                it.name,
                indexVO?.unFinishTaskMap?.get(it.id) ?: "",
                totalNum,
                knowledgeList
            )

            chapterList.add(chapter)
        }

        // An unknown pandoraResourceId makes error() throw IllegalStateException here, before
        // initDataView runs.
        subject = Subject(
            authUser!!.pandoraResourceId,
            resourceIdMap[authUser!!.pandoraResourceId] ?: error("无效的资源ID"),
            chapterList
        )

    }

    private fun onPageError(throwable: Throwable, title: String) {
        ApiHttpExceptionUtil.handle(throwable, title)
    }

    override fun onStart() {
        super.onStart()
        // Events arrive only between onStart and onStop, so a resource change posted while the
        // fragment is stopped is not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onResourceMessage(event: ResourcesChangeEvent) {
        modifyResourceId(event.resourcesId)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume, start loadHomeData()")
        // Reads the saved tab straight from preferences, defaulting to 0, while the chapter index
        // comes from the field read at construction.
        loadHomeData(PreferenceUtil.getInt("chapterCurrentTabIndex", 0))
    }
}
