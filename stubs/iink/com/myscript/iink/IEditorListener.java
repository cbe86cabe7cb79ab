// Stand-in for the handwriting SDK's com.myscript.iink.IEditorListener, which cannot be had here.
package com.myscript.iink;

/** Told of an editor's part and content changes, on the thread that made them. */
public interface IEditorListener {

    void partChanging(Editor editor, ContentPart oldPart, ContentPart newPart);

    void partChanged(Editor editor);

    /** After strokes were added, undone, redone or cleared. */
    void contentChanged(Editor editor, String[] blockIds);

    void onError(Editor editor, String blockId, String message);
}
