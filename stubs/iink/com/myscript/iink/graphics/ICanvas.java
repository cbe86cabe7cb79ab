// Stand-in for the handwriting SDK's com.myscript.iink.graphics.ICanvas, which cannot be had here. The
// app only hands it on (PreviewView); drawStroke is how this stand-in's Renderer draws on it.
package com.myscript.iink.graphics;

/** Where a Renderer draws: com.interactive.ink's layer views and image drawer supply one. */
public interface ICanvas {

    /** One stroke of ink: the line through the points (x0, y0, x1, y1, ...), width wide. */
    void drawStroke(float[] points, float width);
}
