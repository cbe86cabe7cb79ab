// Stand-in for the handwriting SDK's com.myscript.iink.ContentPart, which cannot be had here. The
// stand-in's part is its strokes: no recognition, no typeset content.
package com.myscript.iink;

import java.util.ArrayList;
import java.util.List;

/** A part of a ContentPackage ("Math", ...): the strokes written on it. */
public class ContentPart {

    private final String type;

    /** Each stroke is its points (x0, y0, x1, y1, ...) in view pixels; a stroke never changes. */
    final List<float[]> strokes = new ArrayList<>();

    ContentPart(String type) {
        this.type = type;
    }

    String getType() {
        return type;
    }
}
