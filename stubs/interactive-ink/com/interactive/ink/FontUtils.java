// Stand-in for com.interactive.ink.FontUtils of the handwriting SDK's UI package, which cannot be had
// here: the fonts an app ships in its assets.
package com.interactive.ink;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FontUtils {

    private static final String FONTS_FOLDER = "fonts";

    private FontUtils() {
    }

    /** The .ttf and .otf fonts of assets/fonts, by file name without its extension; none if none. */
    public static Map<String, Typeface> loadFontsFromAssets(AssetManager assetManager) {
        Map<String, Typeface> typefaces = new HashMap<>();
        String[] files;
        try {
            files = assetManager.list(FONTS_FOLDER);
        } catch (IOException e) {
            return typefaces;
        }
        if (files == null) {
            return typefaces;
        }
        for (String file : files) {
            String lower = file.toLowerCase();
            if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                typefaces.put(file.substring(0, file.length() - 4),
                        Typeface.createFromAsset(assetManager, FONTS_FOLDER + "/" + file));
            }
        }
        return typefaces;
    }
}
