/*
 * Lists the knowledge points of one chapter that the user has either mastered poorly or mastered
 * well, as chosen by an argument. onViewCreated reads the arguments and builds the adapter. It
 * then requests the user's chapter data on an io thread. On the main thread, the success handler
 * stores pointData and runs the callback that attaches the adapter and fills it with a Head
 * followed by Point rows. The request's Disposable is disposed in onDestroyView. Clicking a point
 * opens a web page whose path carries the user id, point id, chapter id and encoded token.
 */
package cn.ixlavik.biz.subject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.ixlavik.biz.subject.adapter.Head
import cn.ixlavik.biz.subject.adapter.HeadViewBinder
import cn.ixlavik.biz.subject.adapter.KnowledgeChildPointBinder
import cn.ixlavik.lib.base.BaseFragment
import cn.ixlavik.lib.base.FunCallBack
import cn.ixlavik.lib.base.WebviewActivity
import cn.ixlavik.lib.data.model.dto.GetSectionDTO
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.data.model.subject.Point
import cn.ixlavik.lib.data.model.vo.PointVO
import cn.ixlavik.lib.extensions.register
import cn.ixlavik.lib.request.ApiHelper
import cn.ixlavik.lib.request.RetrofitHelper
import cn.ixlavik.lib.request.api.ApiService
import cn.ixlavik.lib.request.auxiliary.ApiConstants
import cn.ixlavik.lib.ui.extension.Metrics
import cn.ixlavik.lib.ui.widget.recyclerview.SpacingItemDecoration
import cn.ixlavik.lib.util.AuthUtil
import cn.ixlavik.lib.util.LazyUtil
import cn.ixlavik.lib.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.layout_recycler.view.*

import me.drakeet.multitype.MultiTypeAdapter

class KnowledgeChildPointFragment : BaseFragment() {

    /**
     * Created before the request starts, but attached to the recycler only once data arrives.
     */
    lateinit var adapter: ItemAdapter

    /**
     * Assigned only in the success handler, so buildItems may run only from that callback.
     */
    private lateinit var pointData: PointVO

    /** The pending request, dropped with the view so its reply never reaches a view that is gone. */
    private var loading: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing obtain level falls back to OBTAIN_BAD, but missing arguments throw at the !!.
        obtainLevel = arguments!!.getInt(KEY_OBTAIN, OBTAIN_BAD)
        // Must be set before loadData, which reads knowledgePoint.id for the request.
        knowledgePoint = arguments!!.getParcelable<KnowledgePoint>(KEY_KNOWLEDGE_POINT)!!
        adapter = ItemAdapter()
        loadData(object : FunCallBack(){
            override fun execute() {
                initDataView()
            }
        })
    }

    private fun initDataView(){
        // This runs on the main thread once the response arrives; onDestroyView drops a reply that
        // comes after the view is gone.
        view!!.recycler.adapter = adapter
        adapter.setItems(buildItems())
        // The spacing is given as 10dp and 12dp and converted to pixels for the current display.
        view!!.recycler.addItemDecoration(
                SpacingItemDecoration(
                        Metrics.dp2pxi(
                                context!!, 10f
                        ), Metrics.dp2pxi(context!!, 12f)
                )
        )
        adapter.notifyDataSetChanged()
    }

    private fun loadData(callBack: FunCallBack?){
        val dto = GetSectionDTO().apply {
            this.chapterId = knowledgePoint.id
            this.userId = AuthUtil.getAuthUser()?.userId
        }
        // The network call runs on Schedulers.io and its result is delivered on the main thread,
        // where views may be touched.
        loading = RetrofitHelper.createApi(ApiService::class.java).getUserChapter(dto).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            this.pointData = ApiHelper.data(it,PointVO::class.java)
            callBack?.execute()
        },{
            ToastUtil.ShortToast("系统出错啦~ 请稍后再试")
        })
    }

    /**
     * The heading count comes from the count fields, not from the list size. With OBTAIN_GOOD,
     * masterCount 3 and a three-element masterList, the result is one Head plus three Points, four
     * items in all. A null list yields just the Head, and a level other than 0 or 1 yields an
     * empty list.
     */
    private fun buildItems(): List<Any> {
        val data = mutableListOf<Any>()
        if(obtainLevel == OBTAIN_BAD){
            val top = "以下 ${pointData.notMasterCount} 个知识点掌握欠佳，建议重点巩固"
            data.add(Head(obtainLevel,top))
            pointData.notMasterList?.forEach {
                with(it){
                    data.add(Point(patternId,patternName,accuracy,recordCount))
                }
            }
        }
        if(obtainLevel == OBTAIN_GOOD){
            val top = "以下 ${pointData.masterCount} 个知识点掌握较好，不需重复练习"
            data.add(Head(obtainLevel,top))
            pointData.masterList?.forEach {
                with(it){
                    data.add(Point(patternId,patternName,accuracy,recordCount))
                }
            }
        }
        return data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_recycler, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loading?.dispose()
    }

    inner class ItemAdapter : MultiTypeAdapter(), Callback{
        /**
         * The path joins the user id, the clicked point id, the chapter id and the token encoded
         * with LazyUtil, in that order.
         */
        override fun onItemClick(item: Point) {
            val authUser = AuthUtil.getAuthUser()
            WebviewActivity.show(activity!!,
                    ApiConstants.WEB_VIEW_ANSWER_RECORD_URL +
                            "/${authUser.userId}/${item.id}/${knowledgePoint.id}/${LazyUtil.encode(authUser.token)}")
        }

        /**
         * Each item type the list holds, Head and Point, gets its own binder registered here.
         */
        init {
            register(Point::class, KnowledgeChildPointBinder)
            register(Head::class, HeadViewBinder)
        }
    }

    companion object{

        const val COVER_PERCENT : Float = 50f

        const val OBTAIN_BAD = 0

        const val OBTAIN_GOOD = 1

        const val KEY_OBTAIN = "cn.ixlavik.subject.obtain"

        const val KEY_KNOWLEDGE_POINT = "cn.ixlavik.subject.knowledgepoint"

    }

    /**
     * The default 0 equals OBTAIN_BAD, and onViewCreated overwrites it from the arguments.
     */
    var obtainLevel: Int = 0

    lateinit var knowledgePoint: KnowledgePoint

    interface Callback{
        fun onItemClick(childPoint: Point)
    }

}
