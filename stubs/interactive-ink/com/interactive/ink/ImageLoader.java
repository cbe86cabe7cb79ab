// Stand-in for com.interactive.ink.ImageLoader of the handwriting SDK's UI package, which cannot be
// had here: it would load the images a part holds, and the stand-in's parts hold none.
package com.interactive.ink;

import com.myscript.iink.Editor;

import java.io.File;

/** The loader of an editor's images, cached in cacheDir. */
public class ImageLoader {

    private final Editor editor;
    private final File cacheDir;

    public ImageLoader(Editor editor, File cacheDir) {
        this.editor = editor;
        this.cacheDir = cacheDir;
    }
}
