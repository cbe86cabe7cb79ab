// Stand-in for com.interactive.ink.InputController of the handwriting SDK's UI package, which cannot
// be had here: hands the editor the touches on its view.
package com.interactive.ink;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.myscript.iink.Editor;

/**
 * The touch listener of the editor's view: the first pointer's down, moves and up become a stroke.
 * The stand-in has nothing to scroll or select, so every input mode writes.
 */
public class InputController implements View.OnTouchListener {

    private final Editor editor;
    private int inputMode;
    private IInputControllerListener listener;

    public InputController(Context context, View view, Editor editor) {
        this.editor = editor;
    }

    public int getInputMode() {
        return inputMode;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public void setListener(IInputControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (editor == null || editor.isClosed()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                editor.pointerDown(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) {
                    editor.pointerMove(event.getHistoricalX(0, h), event.getHistoricalY(0, h));
                }
                editor.pointerMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                editor.pointerUp(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // the first pointer lifted while others stay: its stroke ends there
                if (event.getActionIndex() == 0) {
                    editor.pointerUp(event.getX(0), event.getY(0));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                editor.pointerCancel();
                return true;
            default:
                return true;
        }
    }
}
