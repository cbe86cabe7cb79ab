// Stand-in for the handwriting SDK's com.myscript.iink.IRenderTarget, which cannot be had here: the
// view a Renderer asks to redraw.
package com.myscript.iink;

import java.util.EnumSet;

/** Told by the renderer which layers, over which area, need drawing again. */
public interface IRenderTarget {

    enum LayerType {
        BACKGROUND, MODEL, TEMPORARY, CAPTURE
    }

    void invalidate(Renderer renderer, EnumSet<LayerType> layers);

    void invalidate(Renderer renderer, int x, int y, int width, int height, EnumSet<LayerType> layers);
}
