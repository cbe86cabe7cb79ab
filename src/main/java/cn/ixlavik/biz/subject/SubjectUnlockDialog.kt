/*
 * Shows a frameless dialog that lists four hard-coded subject packages and marks as unlocked those
 * whose ids appear in the "resourceIdList" argument. The companion's showMe overloads create the
 * fragment and show it under the tag "hand.written", with or without a Bundle. onViewCreated
 * builds the list, sets each item's lockState and hands it to ItemAdapter, whose
 * SubjectItemViewHolder binds each row. Tapping an unlocked row posts a ResourcesChangeEvent with
 * that item's id and name on the default EventBus and closes the dialog, while tapping a locked
 * row only shows a toast.
 */
package cn.ixlavik.biz.subject

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cn.ixlavik.lib.core.events.ResourcesChangeEvent
import cn.ixlavik.lib.ui.extension.dp2pxi
import cn.ixlavik.lib.ui.widget.dialog.JZX_DIALOG_DIM_AMOUNT
import cn.ixlavik.lib.ui.widget.recyclerview.SpacingItemDecoration
import cn.ixlavik.lib.ui.widget.recyclerview.adapter.ArrayRecyclerAdapter
import cn.ixlavik.lib.util.ToastUtil

import kotlinx.android.synthetic.main.dialog_subject_lock.view.*

import org.greenrobot.eventbus.EventBus

class SubjectUnlockDialog : androidx.appcompat.app.AppCompatDialogFragment() {
    init {
        // Called at construction, so the style is already in place when onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Jzx_Dialog_NoFrame)
    }

    companion object {
        private const val TAG = "SubjectUnlockDialog"

        fun showMe(activity: AppCompatActivity) {
            SubjectUnlockDialog().show(activity.supportFragmentManager, "hand.written")
        }

        fun showMe(activity: AppCompatActivity, bundle: Bundle) {
            SubjectUnlockDialog().apply {
                arguments = bundle
            }.show(activity.supportFragmentManager, "hand.written")
        }

        fun showMe(fragment: Fragment) {
            // The child fragment manager ties the dialog to the host fragment's lifecycle rather
            // than the activity's.
            SubjectUnlockDialog().show(fragment.childFragmentManager, "hand.written")
        }
    }

    inner class ItemAdapter(val context: Context) :
        ArrayRecyclerAdapter<SubjectItem, SubjectItemViewHolder>() {
        override fun onBindViewHolder(holder: SubjectItemViewHolder, position: Int, item: SubjectItem) {
            holder.fillView(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectItemViewHolder {
            // The parent is passed with attachToRoot false, so the row gets layout params from the
            // RecyclerView but is attached later by the RecyclerView itself.
            return SubjectItemViewHolder(inflateView(context, R.layout.item_subject_lock, parent))
        }
    }

    inner class SubjectItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val contentCard by lazy { itemView.findViewById<CardView>(R.id.contentCard) }
        private val subjectName by lazy { itemView.findViewById<AppCompatTextView>(R.id.subjectName) }
        private val subjectDesc by lazy { itemView.findViewById<AppCompatTextView>(R.id.subjectDesc) }
        private val lockStatus by lazy { itemView.findViewById<AppCompatTextView>(R.id.lockStatus) }
        private val priceTxt by lazy { itemView.findViewById<AppCompatTextView>(R.id.priceTxt) }

        fun fillView(data: SubjectItem, position: Int) {
            subjectName.text = data.name
            subjectDesc.text = data.desc
            // Only lockState 1 counts as unlocked; 0 or any other number shows the second label.
            lockStatus.text = if (data.lockState == 1) "已解锁" else "未解锁"
            priceTxt.text = data.price
            contentCard.isEnabled = data.lockState == 1
            // The listener is replaced on every bind, so a recycled holder always acts on the item
            // it currently shows.
            itemView.setOnClickListener {
                if (data.lockState == 1) {
                    EventBus.getDefault().post(ResourcesChangeEvent(data.id, data.name))
                    // Because the holder is an inner class, this dismisses the enclosing dialog.
                    dismiss()
                } else {
                    ToastUtil.ShortToast(data.name + "还未解锁哦~ 请先解锁~")
                }
            }
        }
    }

    lateinit var adapter: ItemAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_subject_lock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity == null) return
        val context = activity!!
        adapter = ItemAdapter(context)
        requireView().recycler.adapter = adapter
        requireView().recycler.addItemDecoration(
            SpacingItemDecoration(0, this.context!!.dp2pxi(13f))
        )

        // Null when the dialog was shown without a Bundle; in that case no item gets unlocked
        // below.
        var resourceIdList = arguments?.getStringArrayList("resourceIdList")
        var hasBuy = arguments?.getInt("hasBuy", 0)
        // hasBuy is nullable: with no arguments it is null, the check fails and the layout's title
        // stays. With arguments that lack the key, getInt returns 0 and the title is replaced.
        if (hasBuy == 0) {
            requireView().title.text = "新用户注册 可免费体验3天"
        }

        // Every item starts locked with lockState 0, and the list is rebuilt each time the view is
        // created.
        var subjectList = mutableListOf<SubjectItem>(
            SubjectItem(
                "sync_eight_down",
                "八年级下册-综合复习",
                "",
                0,
                "¥1599"
            ),
            SubjectItem(
                "sync_nine_full_year_pre",
                "九年级上、下册 - 暑期预科",
                "（只含基础题）",
                0,
                "¥1599"
            ),
            SubjectItem(
                "sync_nine_full_year",
                "九年级上、下册 - 课堂同步",
                "（含考试难度综合题）",
                0,
                "¥2599"
            ),
            SubjectItem(
                "entrance_exam_sprint",
                "中考冲刺复习",
                "",
                0,
                "¥3299"
            )
        )
        // Each item is compared with every id. For example, resourceIdList ["sync_nine_full_year"]
        // unlocks only the third entry, and ids that match no item change nothing.
        subjectList.forEach { subjectItem ->
            resourceIdList?.forEach {
                if (subjectItem.id == it) {
                    subjectItem.lockState = 1
                }
            }
        }
        adapter.addAll(subjectList)

        requireView().closeBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The dim amount is set in the show listener, once the dialog's window exists.
            setOnShowListener { di ->
                (di as Dialog).window?.apply {
                    setDimAmount(JZX_DIALOG_DIM_AMOUNT)
                }
            }
        }
    }

    fun inflateView(context: Context, resId: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(resId, parent, false)
    }
}
