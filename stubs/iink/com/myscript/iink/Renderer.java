// Stand-in for the handwriting SDK's com.myscript.iink.Renderer, which cannot be had here. The
// stand-in's renderer draws its editor's strokes as lines of ink, and nothing else.
package com.myscript.iink;

import com.myscript.iink.graphics.ICanvas;

import java.util.EnumSet;

/** Draws an editor's content onto the canvases of its render target's views. */
public class Renderer {

    /** The ink's width in millimetres, as a pen draws it. */
    private static final float INK_WIDTH_MM = 0.6f;

    private final float inkWidth;
    private final IRenderTarget target;
    private Editor editor;
    private boolean closed;

    Renderer(float xdpi, float ydpi, IRenderTarget target) {
        this.inkWidth = INK_WIDTH_MM * (xdpi + ydpi) / 2 / 25.4f;
        this.target = target;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /**
     * Draws the model (every stroke, the one being written included) for the area (x, y, width,
     * height) of the view; the canvas clips what lies outside.
     */
    public void drawModel(int x, int y, int width, int height, ICanvas canvas) {
        if (closed || editor == null || canvas == null) {
            return;
        }
        for (float[] stroke : editor.strokesToDraw()) {
            canvas.drawStroke(stroke, inkWidth);
        }
    }

    void setEditor(Editor editor) {
        this.editor = editor;
    }

    float getInkWidth() {
        return inkWidth;
    }

    /** Asks the target to draw the model again, after the strokes changed. */
    void invalidateModel() {
        if (!closed && target != null) {
            target.invalidate(this, EnumSet.of(IRenderTarget.LayerType.MODEL));
        }
    }
}
