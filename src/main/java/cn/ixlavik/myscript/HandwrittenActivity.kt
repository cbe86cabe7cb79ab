/*
 * Demo screen where tapping an EditText opens HandWrittenKeyboardDialog. The dialog's text result
 * is written back into that same field, and a toast shows the path of the file it returns.
 */
package cn.ixlavik.myscript

import android.os.Bundle
import android.widget.EditText

import cn.ixlavik.basic.widget.keyboard.HandWrittenKeyboardDialog
import cn.ixlavik.biz.question.R
import cn.ixlavik.lib.base.BaseActivity
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.ui.extension.showKeyboardLater
import cn.ixlavik.lib.util.ToastUtil

class HandwrittenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_handwritten)

        findViewById<EditText>(R.id.demoBtn)!!.setOnClickListener {
            // The second callback does nothing; the third asks for the soft keyboard on the same
            // field.
            HandWrittenKeyboardDialog.showMe("", this, { text, png ->
                findViewById<EditText>(R.id.demoBtn)!!.setText(text)
                ToastUtil.showShort(BaseApplication.appContext, png?.absolutePath)
            }, {}, {
                findViewById<EditText>(R.id.demoBtn).showKeyboardLater()
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
