/*
 * Shows a confirm dialog with a title, positive and negative buttons and a close button. Callers
 * use showMe, which stores the callbacks in the constructor fields and the texts in the arguments
 * bundle, then shows the dialog under TAG. onViewCreated reads the texts back from the arguments
 * and wires the buttons. Each action button runs its callback and then dismisses. onCreateDialog
 * sets the window dim amount when the dialog is shown. The callbacks are held only in instance
 * fields, never in the arguments.
 */
package cn.ixlavik.lib.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cn.ixlavik.lib.core.R
import cn.ixlavik.lib.extensions.dialogNegative
import cn.ixlavik.lib.extensions.dialogPositive
import cn.ixlavik.lib.extensions.dialogTitle
import cn.ixlavik.lib.ui.widget.dialog.JZX_DIALOG_DIM_AMOUNT

/**
 * Both callbacks default to null, so clicking a button whose callback is null only dismisses the
 * dialog.
 */
class AlertConfirmDialog(
    private val onPositive: (() -> Unit)? = null,
    private val onNegative: (() -> Unit)? = null
) : AppCompatDialogFragment() {

    companion object {
        private const val TAG = "AlertConfirmDialog"
        fun showMe(
            activity: AppCompatActivity,
            onPositive: (() -> Unit)?,
            onNegative: (() -> Unit)?,
            title: String,
            positiveText: String,
            negativeText: String
        ) {
            val alertConfirmDialog = AlertConfirmDialog(onPositive, onNegative)
            val bundle = Bundle()
            // The texts are written through the bundle extension properties, and onViewCreated
            // reads them back through the same properties.
            bundle.dialogTitle = title
            bundle.dialogPositive = positiveText
            bundle.dialogNegative = negativeText
            alertConfirmDialog.arguments = bundle
            alertConfirmDialog.show(activity.supportFragmentManager, TAG)
        }

        fun showMe(
            fragment: Fragment,
            onPositive: (() -> Unit)?,
            onNegative: (() -> Unit)?
        ) {
            // The dialog goes into the fragment's child fragment manager, so it belongs to that
            // fragment rather than the activity. Its arguments carry no texts.
            AlertConfirmDialog(onPositive, onNegative).apply { arguments = Bundle() }.show(fragment.childFragmentManager, TAG)
        }
    }

    init {
        // setStyle is called in init, before the framework creates the dialog, so the no-frame
        // style and theme are in place when onCreateDialog runs.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Jzx_Dialog_NoFrame)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached activity, the view keeps its layout defaults and no listeners are set.
        activity ?: return
        // Both showMe overloads set arguments, so this assertion holds for dialogs shown through
        // them.
        this.view!!.findViewById<AppCompatTextView>(R.id.title).text =
            arguments!!.dialogTitle
        this.view!!.findViewById<AppCompatTextView>(R.id.negativeBtn).text =
            arguments!!.dialogNegative
        this.view!!.findViewById<AppCompatTextView>(R.id.positiveBtn).text =
            arguments!!.dialogPositive
        // The callback runs before dismiss, while the dialog is still attached.
        this.view!!.findViewById<AppCompatTextView>(R.id.negativeBtn).setOnClickListener {
            onNegative?.invoke()
            dismiss()
        }
        this.view!!.findViewById<AppCompatTextView>(R.id.positiveBtn).setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }
        // The close button dismisses without running either callback.
        this.view!!.findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                (it as Dialog).window?.apply {
                    setDimAmount(
                        JZX_DIALOG_DIM_AMOUNT
                    )
                }
            }
        }


    }
}
