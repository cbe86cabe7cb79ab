// Stand-in for com.interactive.ink.LayerView of the handwriting SDK's UI package, which cannot be had
// here: the members the app calls. The stand-in's content is ink only, all of it in the MODEL layer,
// so the other layers' views draw nothing.
package com.interactive.ink;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.myscript.iink.Editor;
import com.myscript.iink.IRenderTarget;
import com.myscript.iink.Renderer;
import com.myscript.iink.graphics.ICanvas;

import java.util.EnumSet;
import java.util.Map;

/**
 * Draws one layer of the render target (its type from the inkLayerType attribute, MODEL if none)
 * with the renderer of its last update.
 */
public class LayerView extends View {

    private final IRenderTarget.LayerType type;
    private IRenderTarget renderTarget;
    private ImageLoader imageLoader;
    private Map<String, Typeface> typefaces;
    private Editor editor;
    private Renderer renderer;

    public LayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LayerView, defStyleAttr, 0);
        type = IRenderTarget.LayerType.values()[a.getInt(R.styleable.LayerView_inkLayerType, IRenderTarget.LayerType.MODEL.ordinal())];
        a.recycle();
    }

    public IRenderTarget.LayerType getType() {
        return type;
    }

    public void setRenderTarget(IRenderTarget renderTarget) {
        this.renderTarget = renderTarget;
    }

    /** Kept for the content's images; the stand-in's content has none. */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Kept for the content's text; the stand-in's content has none. */
    public void setCustomTypefaces(Map<String, Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    public void setEditor(Editor editor) {
        this.editor = editor;
    }

    /** The renderer asks for the area (x, y, width, height) of the given layers to be drawn again. */
    public void update(Renderer renderer, int x, int y, int width, int height, EnumSet<IRenderTarget.LayerType> layers) {
        this.renderer = renderer;
        postInvalidate(x, y, x + width, y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Renderer current = renderer;
        if (current != null && !current.isClosed()) {
            drawMethod(current, 0, 0, getWidth(), getHeight(), new InkCanvas(canvas));
        }
    }

    /** Draws this view's layer of the area (x, y, width, height). */
    protected void drawMethod(Renderer renderer, int x, int y, int width, int height, ICanvas canvas) {
        if (type == IRenderTarget.LayerType.MODEL) {
            renderer.drawModel(x, y, width, height, canvas);
        }
    }
}
