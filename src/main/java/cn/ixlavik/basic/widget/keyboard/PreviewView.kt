/*
 * A LayerView that reports the model layer type and draws only the model through the renderer.
 */
package cn.ixlavik.basic.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import com.interactive.ink.LayerView
import com.myscript.iink.IRenderTarget
import com.myscript.iink.Renderer
import com.myscript.iink.graphics.ICanvas

class PreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LayerView(context, attrs, defStyleAttr) {
    /**
     * KeyboardEditorView updates this view apart from its layer list, on every invalidate.
     */
    override fun getType(): IRenderTarget.LayerType {
        return IRenderTarget.LayerType.MODEL
    }

    override fun drawMethod(renderer: Renderer, x: Int, y: Int, width: Int, height: Int, iCanvas: ICanvas?) {
        renderer.drawModel(x, y, width, height, iCanvas)
    }
}
