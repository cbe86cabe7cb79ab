// Stand-in for the handwriting SDK's com.myscript.iink.ContentBlock, which cannot be had here: a
// part's root block and its box.
package com.myscript.iink;

/** The content of a part as Editor.getRootBlock() found it. */
public class ContentBlock {

    private final Rectangle box;

    ContentBlock(Rectangle box) {
        this.box = box;
    }

    /** The strokes' bounding box, ink width included; 0 x 0 when nothing is written. */
    public Rectangle getBox() {
        return box;
    }
}
