/*
 * Hosts a handwriting editor in a full-screen dialog and hands the recognised value and an image
 * file to a callback. showMe stores the item id in shared companion state and shows the dialog,
 * and getExportFilePath derives a cache file name from that id. When the view is created, the
 * engine is configured and attached to the editor view, an editor listener is registered, and a
 * DocumentController opens a saved part or creates a new one. Every button goes through one click
 * listener. Editor callbacks refresh which buttons are enabled, and onDestroy detaches and closes
 * the editor and the controller.
 */
package cn.ixlavik.basic.widget.keyboard

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.ViewCompat

import cn.ixlavik.basic.R
import cn.ixlavik.lib.core.BaseApplication
import cn.ixlavik.lib.ui.extension.removeSystemUiVisibility

import com.interactive.ink.FontUtils
import com.interactive.ink.ImageLoader
import com.myscript.iink.ContentPart
import com.myscript.iink.Editor
import com.myscript.iink.IEditorListener

import java.io.File

/**
 * 手写键盘对话框
 */
class HandWrittenKeyboardDialog(onConfirm: (
    (value: String?, image: File?) -> Unit
)? = null, onCancel: (() -> Unit)? = null, onChangeInput: (() -> Unit)? = null) :
    AppCompatDialogFragment() {
    companion object {
        private const val TAG = "HandwrittenDialog"

        /**
         * 显示手写公式键盘布局
         */
        fun showMe(
            itemId: String,
            activity: AppCompatActivity,
            onConfirm: ((value: String?, image: File?) -> Unit)? = null,
            onCancel: (() -> Unit)? = null,
            onChangeInput: (() -> Unit)? = null
        ) {
            // The id is companion-wide, so it is shared by all instances, and the most recent
            // showMe call decides what getExportFilePath returns.
            exportFileItemId = itemId
            HandWrittenKeyboardDialog(onConfirm, onCancel, onChangeInput).show(activity.supportFragmentManager, "hand.written")
        }

        var exportFileItemId = ""

        fun getExportFilePath(): File {
            // For example, itemId "q7" gives cacheDir/q7_latex.png.
            return File(BaseApplication.appContext.cacheDir, "${exportFileItemId}_latex.png")
        }
    }

    /**
     * Stays null if finishCreateView returns early because there is no activity.
     */
    private var mDocumentController: DocumentController? = null
    /**
     * Assigned in onCreateView, and onDestroy and invalidateIconButtons read it without a check.
     */
    private lateinit var mEditorView: KeyboardEditorView

    /************************************ iink ************************************/

    private val listener = object : IEditorListener {
        // invalidateIconButtons moves to the UI thread itself, so these callbacks need no thread
        // switch.
        override fun contentChanged(editor: Editor?, blockIds: Array<String>) {
            invalidateIconButtons()
        }

        override fun partChanged(editor: Editor?) {
            invalidateIconButtons()
        }

        override fun partChanging(editor: Editor?, oldPart: ContentPart?, newPart: ContentPart?) {}

        override fun onError(editor: Editor?, blockId: String, message: String) {
            Log.e(TAG, "Failed to edit block \"$blockId\"$message")
        }
    }

    /************************************ 按钮击事件 ************************************/

    private val onClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.button_confirm -> {
                // The pair's first element is the value and its second is the image file, and both
                // go to onConfirm before the dialog is dismissed.
                val result = mEditorView.confirm()
                onConfirm?.invoke(result.first, result.second)
                dismiss()
            }
            R.id.button_undo -> {
                // The `!!` throws if no editor has been attached to the view.
                mEditorView.editor!!.undo()
            }
            R.id.button_redo -> {
                mEditorView.editor!!.redo()
            }
            R.id.button_clear -> {
                // Button states are not updated here but through the listener's contentChanged and
                // partChanged callbacks.
                mEditorView.editor!!.clear()
            }
        }
    }

    /************************************ 生命周期 ************************************/

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(context, theme).apply {
            // Window adjustments wait for the show event, when the dialog's window exists.
            setOnShowListener { dialogInterface ->
                (dialogInterface as AppCompatDialog).window?.let {
                    setupForBottomSheet(it)
                }
            }
        }
    }

    /**
     * Removes the stable and fullscreen layout flags and the insets listener, then makes the
     * window transparent, full-screen and with a translucent status bar; on API 21 and later it
     * also clears the system bar background and translucent navigation flags.
     */
    private fun setupForBottomSheet(window: Window) {
        val decorView = window.decorView
        decorView.removeSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decorView.removeSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_hand_written, container, false)
        mEditorView = view.findViewById(R.id.editorView)

        // 预览View
        val previewView = view.findViewById<PreviewView>(R.id.previewView)
        // The preview is linked before the engine is set in onViewCreated.
        mEditorView.initPreviewView(previewView)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        finishCreateView(view);
    }

    private fun finishCreateView(view: View) {
        // Without an activity nothing below runs, so the buttons get no listeners and the
        // controller stays null.
        val activity = activity ?: return
        val engine = (activity.application as BaseApplication).engine;
        val configuration = engine.configuration;

        configuration.setStringArray("configuration-manager.search-path",
            arrayOf("zip://" + BaseApplication.appContext.packageCodePath + "!/assets/conf")
        )

        val tmpDir = BaseApplication.appContext.filesDir;
        configuration.setString("content-package.temp-folder", tmpDir.path + File.separator + "tmp")
        val fontMap = FontUtils.loadFontsFromAssets(BaseApplication.appContext.getAssets())
        mEditorView.setTypefaces(fontMap)
        // Typefaces are set before the engine, and the editor is read only after setEngine, which
        // the `!!` assumes has produced one.
        mEditorView.setEngine(engine)

        val editor = mEditorView.editor!!
        editor.addListener(listener)
        mEditorView.imageLoader = ImageLoader(editor, BaseApplication.appContext.cacheDir)

        mEditorView.inputMode = 0;
        mDocumentController = DocumentController(activity, mEditorView)
        // Posting defers the part load until the view has been attached, and a saved file name
        // takes precedence over starting a new part.
        mEditorView.post {
            when {
                mDocumentController?.savedFileName != null -> {
                    mDocumentController!!.openPart(mDocumentController!!.savedFileName, mDocumentController!!.savedPartIndex)
                }
                else -> {
                    mDocumentController?.newPart()
                }
            }
        }

        // 按钮
        view.findViewById<View>(R.id.button_confirm).setOnClickListener(onClickListener)
        view.findViewById<View>(R.id.button_undo).setOnClickListener(onClickListener)
        view.findViewById<View>(R.id.button_redo).setOnClickListener(onClickListener)
        view.findViewById<View>(R.id.button_clear).setOnClickListener(onClickListener)

        // Sets the initial button states before any editor callback has fired.
        invalidateIconButtons()
    }

    override fun onDestroy() {
        // The listener is removed before close so that no callback reaches a closed editor.
        mEditorView.setOnTouchListener(null)
        mEditorView.editor?.removeListener(listener)
        mEditorView.close()
        mDocumentController?.close()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The document is saved to temporary storage before the fragment state is saved.
        mDocumentController?.saveToTemp()
        super.onSaveInstanceState(outState)
    }

    private fun invalidateIconButtons() {

        // These values are read on the calling thread and then applied on the UI thread.
        val canUndo = mEditorView.editor!!.canUndo()
        val canRedo = mEditorView.editor!!.canRedo()
        activity?.runOnUiThread {
            // The dialog may have been confirmed and its view destroyed since this was posted.
            val view = view ?: return@runOnUiThread
            view.findViewById<View>(R.id.button_undo).isEnabled = canUndo
            view.findViewById<View>(R.id.button_redo).isEnabled = canRedo
            // The clear button is disabled when there is no controller or no part.
            view.findViewById<View>(R.id.button_clear).isEnabled = mDocumentController?.hasPart() ?: false
        }
    }
}
