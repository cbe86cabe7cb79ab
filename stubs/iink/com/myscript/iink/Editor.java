// Stand-in for the handwriting SDK's com.myscript.iink.Editor, which cannot be had here. The
// stand-in's editor keeps the strokes written on its part, with undo, redo and clear, exports them
// as an image, and recognises nothing: its LaTeX export is empty.
package com.myscript.iink;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Edits one ContentPart: the pointer events of com.interactive.ink's InputController become strokes,
 * and every change is drawn through the Renderer and told to the listeners.
 */
public class Editor {

    private final Engine engine;
    private final Renderer renderer;
    private final Configuration configuration = new Configuration();
    private final List<IEditorListener> listeners = new CopyOnWriteArrayList<>();
    /** The part's strokes before each change still undoable, the latest on top; and after each undo. */
    private final Deque<List<float[]>> undoStack = new ArrayDeque<>();
    private final Deque<List<float[]>> redoStack = new ArrayDeque<>();

    private IFontMetricsProvider fontMetricsProvider;
    private ContentPart part;
    /** The stroke being written (points x0, y0, x1, y1, ...), or null. */
    private float[] pending;
    private int pendingSize;
    private boolean closed;

    Editor(Engine engine, Renderer renderer) {
        this.engine = engine;
        this.renderer = renderer;
        renderer.setEditor(this);
    }

    public Engine getEngine() {
        return engine;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setFontMetricsProvider(IFontMetricsProvider fontMetricsProvider) {
        this.fontMetricsProvider = fontMetricsProvider;
    }

    public ContentPart getPart() {
        return part;
    }

    /** Shows another part (or none): its undo history starts empty. */
    public void setPart(ContentPart part) {
        ContentPart oldPart = this.part;
        for (IEditorListener listener : listeners) {
            listener.partChanging(this, oldPart, part);
        }
        this.part = part;
        pending = null;
        undoStack.clear();
        redoStack.clear();
        renderer.invalidateModel();
        for (IEditorListener listener : listeners) {
            listener.partChanged(this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** The stand-in draws in view pixels and lays nothing out, so the size changes nothing. */
    public void setViewSize(int width, int height) {
    }

    public void addListener(IEditorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IEditorListener listener) {
        listeners.remove(listener);
    }

    public boolean canUndo() {
        return part != null && !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return part != null && !redoStack.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            redoStack.push(new ArrayList<>(part.strokes));
            replaceStrokes(undoStack.pop());
        }
    }

    public void redo() {
        if (canRedo()) {
            undoStack.push(new ArrayList<>(part.strokes));
            replaceStrokes(redoStack.pop());
        }
    }

    /** Removes every stroke of the part, as one change that undo brings back. */
    public void clear() {
        if (part != null && !part.strokes.isEmpty()) {
            change(new ArrayList<>());
        }
    }

    /** The part's root block, or null without a part. */
    public ContentBlock getRootBlock() {
        if (part == null) {
            return null;
        }
        if (part.strokes.isEmpty()) {
            return new ContentBlock(new Rectangle(0, 0, 0, 0));
        }
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (float[] stroke : part.strokes) {
            for (int i = 0; i < stroke.length; i += 2) {
                left = Math.min(left, stroke[i]);
                right = Math.max(right, stroke[i]);
                top = Math.min(top, stroke[i + 1]);
                bottom = Math.max(bottom, stroke[i + 1]);
            }
        }
        float half = renderer.getInkWidth() / 2;
        return new ContentBlock(new Rectangle(left - half, top - half, right - left + 2 * half, bottom - top + 2 * half));
    }

    /** Everything is done on the caller's thread, so nothing is ever pending. */
    public void waitForIdle() {
    }

    /** Text export: without a recogniser there is no text to give, so every export is empty. */
    public String export_(ContentBlock block, MimeType mimeType, ParameterSet parameters) {
        return "";
    }

    /** Image export: the block's box of the model, drawn by imageDrawer into the file. */
    public void export_(ContentBlock block, String file, IImageDrawer imageDrawer) throws IOException {
        imageDrawer.drawImage(renderer, block.getBox(), file);
    }

    /** Starts a stroke; ignored without a part or once closed. */
    public void pointerDown(float x, float y) {
        if (closed || part == null) {
            return;
        }
        pending = new float[64];
        pendingSize = 0;
        addPoint(x, y);
    }

    public void pointerMove(float x, float y) {
        if (pending != null) {
            addPoint(x, y);
        }
    }

    /** Ends the stroke and adds it to the part, as one change. */
    public void pointerUp(float x, float y) {
        if (pending == null) {
            return;
        }
        addPoint(x, y);
        float[] stroke = Arrays.copyOf(pending, pendingSize);
        pending = null;
        List<float[]> strokes = new ArrayList<>(part.strokes);
        strokes.add(stroke);
        change(strokes);
    }

    /** Drops the stroke being written. */
    public void pointerCancel() {
        if (pending != null) {
            pending = null;
            renderer.invalidateModel();
        }
    }

    /** What the renderer draws: the part's strokes, then the one being written. */
    List<float[]> strokesToDraw() {
        List<float[]> strokes = new ArrayList<>();
        if (part != null) {
            strokes.addAll(part.strokes);
        }
        if (pending != null) {
            strokes.add(Arrays.copyOf(pending, pendingSize));
        }
        return strokes;
    }

    private void addPoint(float x, float y) {
        if (pendingSize + 2 > pending.length) {
            pending = Arrays.copyOf(pending, pending.length * 2);
        }
        pending[pendingSize++] = x;
        pending[pendingSize++] = y;
        renderer.invalidateModel();
    }

    /** A new undoable state of the part's strokes. */
    private void change(List<float[]> strokes) {
        undoStack.push(new ArrayList<>(part.strokes));
        redoStack.clear();
        replaceStrokes(strokes);
    }

    private void replaceStrokes(List<float[]> strokes) {
        part.strokes.clear();
        part.strokes.addAll(strokes);
        renderer.invalidateModel();
        for (IEditorListener listener : listeners) {
            listener.contentChanged(this, new String[0]);
        }
    }
}
