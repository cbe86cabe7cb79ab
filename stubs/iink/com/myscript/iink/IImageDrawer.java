// Stand-in for the handwriting SDK's com.myscript.iink.IImageDrawer, which cannot be had here. The
// app passes com.interactive.ink.ImageDrawer; drawImage is how this stand-in's Editor uses it.
package com.myscript.iink;

import java.io.IOException;

/** Makes the image file of an exported block. */
public interface IImageDrawer {

    /** Writes the renderer's model within box (view pixels) as an image to the file at path. */
    void drawImage(Renderer renderer, Rectangle box, String path) throws IOException;
}
