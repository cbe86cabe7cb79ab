// Stand-in for com.interactive.ink.FontMetricsProvider of the handwriting SDK's UI package, which
// cannot be had here: it would measure text for typesetting, and the stand-in typesets none.
package com.interactive.ink;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.myscript.iink.IFontMetricsProvider;

import java.util.Map;

/** Text measures for the display and typefaces given. */
public class FontMetricsProvider implements IFontMetricsProvider {

    private final DisplayMetrics displayMetrics;
    private final Map<String, Typeface> typefaces;

    public FontMetricsProvider(DisplayMetrics displayMetrics, Map<String, Typeface> typefaces) {
        this.displayMetrics = displayMetrics;
        this.typefaces = typefaces;
    }
}
