/*
 * A FrameLayout that hosts an iink Editor and Renderer and acts as their render target, passing
 * each engine redraw to four stacked LayerViews and a separate PreviewView. initPreviewView must
 * run before setEngine, the imageLoader setter or setTypefaces, because each of them uses the
 * lateinit layerPreview. setEngine creates the renderer and editor, sets the margins and
 * recognition options, and routes touch input through an InputController. confirm exports the ink
 * as LaTeX and as an image file, then releases the editor and renderer; close releases them
 * without exporting.
 */
package cn.ixlavik.basic.widget.keyboard

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import cn.ixlavik.basic.R
import com.interactive.ink.FontMetricsProvider
import com.interactive.ink.IInputControllerListener
import com.interactive.ink.ImageDrawer
import com.interactive.ink.ImageLoader
import com.interactive.ink.InputController
import com.interactive.ink.LayerView
import com.myscript.iink.Editor
import com.myscript.iink.Engine
import com.myscript.iink.IRenderTarget
import com.myscript.iink.MimeType
import com.myscript.iink.Renderer
import java.io.File
import java.util.EnumSet

class KeyboardEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IRenderTarget {
    /**
     * Null until setEngine runs, and null again after confirm or close.
     */
    var editor: Editor? = null
        private set

    private lateinit var layerPreview: PreviewView

    /**
     * Filled in init; invalidate looks a view up by its LayerType rather than by its position in
     * this list.
     */
    private val layerDrawViews: MutableList<LayerView> = ArrayList()

    private var inputController: InputController? = null

    /**
     * Last size from onSizeChanged. The two-argument invalidate uses it as the full area, so
     * nothing is drawn while it is still 0.
     */
    private var viewHeight = 0
    private var viewWidth = 0
    var renderer: Renderer? = null
        private set

    private var typefaceMap: Map<String, Typeface> = HashMap()

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_view2, this)

        val layerBackground = findViewById<LayerView>(R.id.layer_background)
        val layerModel = findViewById<LayerView>(R.id.layer_model)
        val layerTemporary = findViewById<LayerView>(R.id.layer_temporary)
        val layerCapture = findViewById<LayerView>(R.id.layer_capture)
        layerDrawViews.add(layerBackground)
        layerDrawViews.add(layerModel)
        layerDrawViews.add(layerTemporary)
        layerDrawViews.add(layerCapture)
    }


    /**
     * Pushes the loader to every layer and to the preview, so it needs layerPreview to be set
     * already.
     */
    var imageLoader: ImageLoader? = null
        set(imageLoader) {
            field = imageLoader
            for (view in layerDrawViews) {
                view.setImageLoader(imageLoader)
            }
            layerPreview.setImageLoader(imageLoader)
        }

    /**
     * Reads -1 while no InputController exists (before setEngine), and a value assigned then is
     * dropped.
     */
    var inputMode: Int
        get() = if (inputController != null) inputController!!.inputMode else -1
        set(inputMode) {
            if (this.inputController != null) {
                this.inputController!!.setInputMode(inputMode)
            }
        }

    fun initPreviewView(previewView: PreviewView) {
        this.layerPreview = previewView
        afterPreviewSet()
    }

    /**
     * Makes this view the render target of the layers and the preview, and hands them the current
     * loader and typeface map.
     */
    private fun afterPreviewSet() {
        for (layerView in layerDrawViews) {
            layerView.setRenderTarget(this)
            layerView.setImageLoader(imageLoader)
            layerView.setCustomTypefaces(typefaceMap)
        }

        layerPreview.setRenderTarget(this)
        layerPreview.setImageLoader(imageLoader)

        layerPreview.setCustomTypefaces(typefaceMap)
    }

    /**
     * Both exports must run before teardown because they read editor. The LaTeX may be empty or
     * null, and the file is null when the image export throws.
     */
    fun confirm(): Pair<String?, File?> {
        //导出表达式
        val latex = export()
        //导出图片
        val pngImgFile = this.exportImg()
        //资源释放
        this.setOnTouchListener(null)
        // The part and the font metrics provider are cleared before close. Nulling the field makes
        // a later confirm or close skip this block.
        if (editor != null && !editor!!.isClosed) {
            editor!!.part = null
            editor!!.setFontMetricsProvider(null)
            editor!!.close()
            editor = null
        }
        if (renderer != null && !renderer!!.isClosed) {
            renderer!!.close()
            renderer = null
        }
        return latex to pngImgFile
    }

    /**
     * Same release as confirm but without exporting; once both fields are null, repeat calls do
     * nothing.
     */
    fun close() {
        //资源释放
        this.setOnTouchListener(null)
        if (editor != null && !editor!!.isClosed) {
            editor!!.part = null
            editor!!.setFontMetricsProvider(null)
            editor!!.close()
            editor = null
        }
        if (renderer != null && !renderer!!.isClosed) {
            renderer!!.close()
            renderer = null
        }
    }

    fun setEngine(engine: Engine) {
        val displayMetrics = this.resources.displayMetrics

        // The renderer uses the screen's physical DPI and this view as its target, so engine
        // redraws arrive through the invalidate overloads below.
        renderer = engine.createRenderer(displayMetrics.xdpi, displayMetrics.ydpi, this)
        editor = engine.createEditor(renderer!!)

        editor!!.setFontMetricsProvider(FontMetricsProvider(displayMetrics, typefaceMap))

        val configuration = editor!!.configuration

        // Margins are given in pixels and converted to millimetres for the engine
        val verticalMargin = resources.getDimension(com.interactive.ink.R.dimen.vertical_margin)
        val horizontalMargin = resources.getDimension(com.interactive.ink.R.dimen.horizontal_margin)
        // Pixels to millimetres is px × 25.4 / dpi; for example, 32 px at 320 ydpi gives 32 × 25.4
        // / 320 = 2.54 mm.
        val verticalMarginMM = verticalMargin * 25.4f / displayMetrics.ydpi
        val horizontalMarginMM = horizontalMargin * 25.4f / displayMetrics.xdpi
        configuration.setNumber("text.margin.top", verticalMarginMM)
        configuration.setNumber("text.margin.left", horizontalMarginMM)
        configuration.setNumber("text.margin.right", horizontalMarginMM)
        configuration.setNumber("math.margin.top", verticalMarginMM)
        configuration.setNumber("math.margin.bottom", verticalMarginMM)
        configuration.setNumber("math.margin.left", horizontalMarginMM)
        configuration.setNumber("math.margin.right", horizontalMarginMM)
        configuration.setString("lang", "cn_zh")
        configuration.setBoolean("math.solver.enable", false)
        configuration.setBoolean("drawing.eraser.erase-entire-strokes", true)

        // Touch events reach the editor through this controller. Before this line,
        // setInputControllerListener and the inputMode setter have no effect.
        inputController = InputController(context, this, editor)
        this.setOnTouchListener(inputController)

        for (layerView in layerDrawViews) {
            layerView.setEditor(editor!!)
        }
        layerPreview.setEditor(editor!!)
    }

    fun setInputControllerListener(listener: IInputControllerListener) {
        if (this.inputController != null) {
            this.inputController!!.setListener(listener)
        }
    }

    /**
     * setEngine handed the map current at that time to FontMetricsProvider; reassigning the map
     * here does not reach that provider.
     */
    fun setTypefaces(newTypefaceMap: Map<String, Typeface>) {
        typefaceMap = newTypefaceMap
        for (layerView in layerDrawViews) {
            layerView.setCustomTypefaces(newTypefaceMap)
        }
        layerPreview.setCustomTypefaces(newTypefaceMap)
    }

    /**
     * The editor gets the new size and every layer is redrawn. Before setEngine, only the size is
     * stored for later full-area invalidates.
     */
    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        viewWidth = width
        viewHeight = height
        if (editor != null) {
            editor!!.setViewSize(width, height)
            this.invalidate(renderer, EnumSet.allOf(IRenderTarget.LayerType::class.java))
        }
        super.onSizeChanged(width, height, oldw, oldh)
    }

    override fun invalidate(
        renderer: Renderer?, x: Int, y: Int, width: Int, height: Int,
        layers: EnumSet<IRenderTarget.LayerType>
    ) {
        // Empty areas are skipped, such as before the first layout when viewWidth is 0. The
        // preview is updated on every request, while each layer view is updated only when its type
        // is in layers.
        if (width > 0 && height > 0) {
            layerPreview.update(renderer, x, y, width, height, layers)
            for (layer in layers) {
                val view = layerDrawViews.find { it.type == layer }
                view?.update(renderer, x, y, width, height, layers)
            }
        }
    }

    override fun invalidate(renderer: Renderer?, layers: EnumSet<IRenderTarget.LayerType>) {
        this.invalidate(renderer, 0, 0, viewWidth, viewHeight, layers)
    }

    /**
     * A plain Android invalidate also makes the engine redraw every layer over the full view.
     */
    override fun invalidate() {
        super.invalidate()
        this.invalidate(renderer, EnumSet.allOf(IRenderTarget.LayerType::class.java))
    }

    override fun invalidate(l: Int, t: Int, r: Int, b: Int) {
        super.invalidate(l, t, r, b)
        // Converts Android's corners to a size; for example, l=10 and r=50 give a width of 40.
        this.invalidate(renderer, l, t, r - l, b - t, EnumSet.allOf(IRenderTarget.LayerType::class.java))
    }

    override fun invalidate(rect: Rect) {
        super.invalidate(rect)
        this.invalidate(
            renderer, rect.left, rect.top, rect.width(), rect.height(),
            EnumSet.allOf(IRenderTarget.LayerType::class.java)
        )
    }

    /**
     * Turns off the JIIX detail options and exports the root block as LaTeX. Returns an empty
     * string when there is no editor, no engine or no parameter set.
     */
    private fun export(): String? {
        if (editor != null && editor!!.engine != null) {
            val parameter = editor!!.engine.createParameterSet()
            if (parameter != null) {
                parameter.setBoolean("export.jiix.strokes", false)
                parameter.setBoolean("export.jiix.bounding-box", false)
                parameter.setBoolean("export.jiix.glyphs", false)
                parameter.setBoolean("export.jiix.primitives", false)
                parameter.setBoolean("export.jiix.chars", false)
                return editor?.export_(editor?.rootBlock, MimeType.LATEX, parameter)
            }
        }
        return ""
    }

    /**
     * Writes the root block as an image to the dialog's export path. An exception shows a toast
     * and returns null.
     */
    private fun exportImg(): File? {
        try {
            val file = HandWrittenKeyboardDialog.getExportFilePath()

            // With a zero-size box, the path is still returned even though the file has been
            // deleted.
            if ((editor?.rootBlock?.box?.width ?: 0f) <= 0 || (editor?.rootBlock?.box?.height ?: 0f) <= 0) {
                // Nothing drawn: remove any image left from an earlier export
                if (file.exists()) {
                    file.delete()
                }
                return file
            }

            val imageDrawer = ImageDrawer()
            imageDrawer.setImageLoader(imageLoader)

            // Lets pending editor work finish so the image shows the latest ink.
            editor?.waitForIdle()

            editor?.export_(editor?.rootBlock, file.path, imageDrawer)
            return file
        } catch (e: Exception) {
            Toast.makeText(context, "Failed to export file", Toast.LENGTH_LONG).show()
            return null
        }
    }
}
