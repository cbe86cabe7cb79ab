/*
 * Shows a short toast, centred on screen, whose custom layout holds three text views filled with a
 * title and two lines of text.
 */
package cn.ixlavik.lib.ui.widget.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.ixlavik.lib.ui.R

/**
 * Toast封装
 */
class ZToast(context: Context) : Toast(context) {

    companion object {

        /**
         * 带有标题和信息的样式
         */
        fun show(context: Context, title: String, text1: String, text2: String) {
            // The layout is inflated with a null parent because a toast view has no container to
            // attach to.
            val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val myToastView: View = layoutInflater.inflate(R.layout.layout_z_toast, null)

            val tv1: TextView = myToastView.findViewById(R.id.tv1)
            val tv2: TextView = myToastView.findViewById(R.id.tv2)
            val tv3: TextView = myToastView.findViewById(R.id.tv3)

            tv1.text = title
            tv2.text = text1
            tv3.text = text2

            // A plain Toast is built here; the companion never creates a ZToast instance.
            val mTost = Toast(context)
            mTost.view = myToastView
            mTost.setGravity(Gravity.CENTER, 0, 0)
            mTost.duration = Toast.LENGTH_SHORT
            mTost.show()
        }

    }

}
