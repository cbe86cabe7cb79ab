/*
 * Shows the points of one Knowledge as a list, each with its order number, name and detected-grasp
 * percentage. finishCreateView reads the Knowledge from the fragment arguments, configures the
 * RecyclerView and fills the single adapter field through initData. Each view holder binds a
 * KnowledgePoint and sends its row clicks back to that same adapter through the Callback methods.
 * Those methods either show a toast or start an activity whose intent comes from a module fetched
 * through ModuleManager.
 */
package cn.jalnolio.mirror.module.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixlavik.lib.base.RxLazyFragment
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.core.ModuleManager
import cn.ixlavik.lib.core.question.IQuestionModule
import cn.ixlavik.lib.core.subject.ISubjectModule
import cn.ixlavik.lib.data.model.subject.Knowledge
import cn.ixlavik.lib.data.model.subject.KnowledgePoint
import cn.ixlavik.lib.extensions.knowledge
import cn.ixlavik.lib.ui.extension.Metrics
import cn.ixlavik.lib.ui.widget.progress.ProgressIndicator
import cn.ixlavik.lib.ui.widget.recyclerview.SpacingItemDecoration
import cn.ixlavik.lib.ui.widget.recyclerview.adapter.ArrayRecyclerAdapter
import cn.ixlavik.lib.util.ToastUtil
import cn.jalnolio.mirror.R
import kotlinx.android.synthetic.main.fragment_knowledge.*

class KnowledgeFragment : RxLazyFragment() {

    // The one adapter the view holders call back into, so the clicks from every row reach the same
    // Callback.
    var adapter: ItemAdapter = ItemAdapter()

    override fun getLayoutResId(): Int = R.layout.fragment_knowledge

    override fun finishCreateView(state: Bundle?) {
        // The arguments must be set before the view is created; a missing Bundle throws here.
        val arguments = arguments!!
        val knowledge: Knowledge? = arguments.knowledge
        recycler.adapter = adapter
        // A null animator turns off the default change animations when rows are rebound.
        recycler.itemAnimator = null
        // The spacing decoration is built from 0 and 19dp, converted to whole pixels with the
        // application context.
        recycler.addItemDecoration(SpacingItemDecoration(0, Metrics.dp2pxi(BaseApplication.appContext, 19f)))
        initData(knowledge)
    }

    private fun initData(knowledge: Knowledge?) {
        // A null Knowledge leaves the list as it was. Clearing first means repeated calls replace
        // the rows rather than appending duplicates.
        knowledge?.apply {
            adapter.clear()
            adapter.addAll(knowledge.knowledgePointList)
        }
    }

    inner class ItemAdapter : ArrayRecyclerAdapter<KnowledgePoint,KnowledgePointViewHolder>(), Callback {
        override fun onBindViewHolder(holder: KnowledgePointViewHolder, position: Int, item: KnowledgePoint) {
            holder.fillView(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowledgePointViewHolder =
            KnowledgePointViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_point, parent, false))

        override fun onStartTaskClick(knowledgePoint: KnowledgePoint, position: Int) {
            // For example, a grasp of 100 or more only shows a toast, while 85 opens the question
            // screen for this point.
            if (knowledgePoint.detectGrasp?.toInt()!! >= 100) {
                ToastUtil.ShortToast("已经掌握啦~ 不用再测啦~")
            } else {
                val qModule = ModuleManager.getInstance().getModule(IQuestionModule::class.java)
                startActivity(qModule.makeQuestionS2Intent(this@KnowledgeFragment.activity!!, knowledgePoint))
            }
        }

        override fun onKnowledgePointStrengthClick(knowledgePoint: KnowledgePoint, position: Int) {
            // Returns early when the fragment has no context, for example after it is detached.
            context?:return
            val sModule = ModuleManager.getInstance().getModule(ISubjectModule::class.java)
            context!!.startActivity(sModule.makeSelectKnowledgeIntent(context!!, knowledgePoint))
        }
    }

    inner class KnowledgePointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val leftLayout by lazy { itemView.findViewById<LinearLayout>(R.id.leftLayout) }
        private val controlProgressLayout by lazy { itemView.findViewById<FrameLayout>(R.id.controlProgressLayout) }
        private val knowledgePointSerialNo by lazy { itemView.findViewById<TextView>(R.id.knowledgePointSerialNo) }
        private val knowledgePointName by lazy { itemView.findViewById<TextView>(R.id.knowledgePointName) }
        private val controlProgressPercent by lazy { itemView.findViewById<TextView>(R.id.controlProgressPercent) }
        private val controlProgressBar by lazy { itemView.findViewById<ProgressIndicator>(R.id.controlProgressBar) }
        private val knowledgeStrength by lazy { itemView.findViewById<TextView>(R.id.knowledge_strength) }

        /**
         * Only a KnowledgePoint is bound. Any other value leaves the row's earlier text and
         * listeners in place. The position is captured at bind time and passed on to the
         * callbacks.
         */
        fun fillView(data: Any, position: Int) {
            if (data is KnowledgePoint) {
                val kpp = data
                knowledgePointSerialNo.text = kpp.orderNum
                knowledgePointName.text = kpp
                    .name
                // The percentage label and the progress bar both come from detectGrasp, so they
                // always show the same value.
                controlProgressPercent.text = "${kpp.detectGrasp}%"
                controlProgressBar.progress = kpp.detectGrasp!!.toInt()
                knowledgeStrength.setOnClickListener {
                    adapter.onKnowledgePointStrengthClick(kpp, position)
                }
                // The left layout and the progress area both start the same action.
                leftLayout.setOnClickListener {
                    adapter.onStartTaskClick(kpp, position)
                }
                controlProgressLayout.setOnClickListener {
                    adapter.onStartTaskClick(kpp, position)
                }
            }
        }
    }

    // The click contract that ItemAdapter implements and the view holders call.
    interface Callback{

        fun onStartTaskClick(knowledgePoint: KnowledgePoint, position: Int)
        fun onKnowledgePointStrengthClick(knowledgePoint: KnowledgePoint, position: Int)
    }

}
