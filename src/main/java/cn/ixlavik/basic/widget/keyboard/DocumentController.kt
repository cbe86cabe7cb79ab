package cn.ixlavik.basic.widget.keyboard

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.myscript.iink.ContentPackage
import com.myscript.iink.ContentPart

import java.io.File
import java.io.IOException

/**
 * Keeps the handwriting keyboard's content: one content package in a file of the activity's cache,
 * holding the Math part the editor shows. saveToTemp writes it; its file name and part index
 * outlive a dialog recreated with its activity, so the new dialog reopens the part. Any other close
 * drops them, and the next keyboard starts empty.
 */
class DocumentController(private val activity: FragmentActivity, private val editorView: KeyboardEditorView) {
    companion object {
        private const val TAG = "DocumentController"
        private const val FILE_NAME = "hand_written.iink"

        private var savedName: String? = null
        private var savedIndex = 0
    }

    private var contentPackage: ContentPackage? = null
    private var part: ContentPart? = null
    private var partIndex = 0

    /**
     * The file saveToTemp wrote for a dialog being recreated, or null.
     */
    val savedFileName: String?
        get() = savedName

    val savedPartIndex: Int
        get() = savedIndex

    /**
     * Gives the editor a new, empty Math part.
     */
    fun newPart() {
        val editor = editorView.editor ?: return
        val newPackage = editor.engine.createPackage(File(activity.cacheDir, FILE_NAME))
        show(newPackage, newPackage.createPart("Math"), 0)
    }

    /**
     * Gives the editor the part saved at index of fileName, or a new part if it cannot be read.
     */
    fun openPart(fileName: String?, index: Int) {
        val editor = editorView.editor ?: return
        if (fileName == null) {
            newPart()
            return
        }
        try {
            val openedPackage = editor.engine.openPackage(File(activity.cacheDir, fileName))
            show(openedPackage, openedPackage.getPart(index), index)
        } catch (e: IOException) {
            Log.e(TAG, "Failed to open part $index of $fileName", e)
            newPart()
        }
    }

    private fun show(shownPackage: ContentPackage, shownPart: ContentPart, index: Int) {
        // The part is held before the editor's listeners hear of it, so hasPart() is already true.
        contentPackage = shownPackage
        part = shownPart
        partIndex = index
        editorView.editor?.part = shownPart
    }

    fun hasPart(): Boolean {
        return part != null
    }

    fun saveToTemp() {
        val current = contentPackage ?: return
        try {
            current.save()
            savedName = FILE_NAME
            savedIndex = partIndex
        } catch (e: IOException) {
            Log.e(TAG, "Failed to save $FILE_NAME", e)
        }
    }

    fun close() {
        // Only a dialog destroyed with its activity's recreation reopens the saved part.
        if (!activity.isChangingConfigurations) {
            savedName = null
            savedIndex = 0
            File(activity.cacheDir, FILE_NAME).delete()
        }
        contentPackage = null
        part = null
    }
}
