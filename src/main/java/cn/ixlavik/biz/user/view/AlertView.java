/*
 * Builds a Dialog from code on each call to show(). It adds an optional title and message, then
 * one tappable row per item with a one-pixel divider before each row that follows other content,
 * then an 8 dp gap and the cancel row. The item list and destructiveCount are fixed in the
 * constructor, so colours and reported indexes stay the same across shows. Each row's click
 * handler captures its own dialog and position. Only the ActionSheet style changes the window,
 * pinning it to the bottom at full width; Alert keeps the Dialog's default placement.
 */
package cn.ixlavik.biz.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of choices in a dialog: an action sheet at the bottom of the screen, or an alert in its
 * middle. Items are the destructive texts followed by the other texts; a tap closes the dialog and
 * reports the item's index in that order (with no destructive texts, others[i] is i), or
 * {@link #CANCEL_POSITION} for the cancel text.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    /**
     * Position reported for the cancel row; being negative, it never equals an item index, which
     * runs from 0 to items.size() - 1.
     */
    public static final int CANCEL_POSITION = -1;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_MSG = Color.parseColor("#888888");
    private static final int COLOR_ITEM = Color.parseColor("#2D8CF0");
    private static final int COLOR_DESTRUCTIVE = Color.parseColor("#E53935");
    private static final int COLOR_LINE = Color.parseColor("#E5E5E5");

    private final String title;
    private final String msg;
    private final String cancel;
    /**
     * Destructive texts first, then the others; a text's index here is the position reported on
     * tap. Example: destructive {"Delete"} and others {"Edit", "Share"} give Delete 0, Edit 1,
     * Share 2.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Items whose index is below this value are drawn in COLOR_DESTRUCTIVE and all later ones in
     * COLOR_ITEM.
     */
    private final int destructiveCount;
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        // Read before the others are appended, so it counts destructive texts only; a null
        // destructive array leaves it 0 and every item is drawn in the item colour.
        destructiveCount = items.size();
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView titleView = text(title, COLOR_TEXT, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(titleView);
        }
        if (msg != null) {
            content.addView(text(msg, COLOR_MSG, 14));
        }
        for (int i = 0; i < items.size(); i++) {
            // A divider goes only between rows, so the first item gets none when neither title nor
            // message sits above it.
            if (content.getChildCount() > 0) {
                content.addView(line(1));
            }
            content.addView(item(dialog, items.get(i), i < destructiveCount ? COLOR_DESTRUCTIVE : COLOR_ITEM, i));
        }
        // The cancel row is set apart by a thicker gap instead of a hairline and is drawn in the
        // plain text colour.
        if (cancel != null) {
            content.addView(line(8));
            content.addView(item(dialog, cancel, COLOR_TEXT, CANCEL_POSITION));
        }
        dialog.setContentView(content);

        Window window = dialog.getWindow();
        // Guarded against null; without a window neither the white background nor the ActionSheet
        // placement is applied, but the dialog is still shown.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private TextView item(Dialog dialog, String text, int color, int position) {
        TextView view = text(text, color, 16);
        // The dialog is dismissed before the listener runs, and the listener receives this
        // AlertView, not the tapped view, as its first argument.
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, position);
            }
        });
        return view;
    }

    private TextView text(String text, int color, int sp) {
        TextView view = new TextView(context);
        int padding = dp(14);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        return view;
    }

    private View line(int heightDp) {
        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        // A 1 dp request stays at one raw pixel, a hairline on any screen density; other heights
        // are scaled, e.g. 8 dp at density 3.0 gives 24 px.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDp == 1 ? 1 : dp(heightDp)));
        return line;
    }

    private int dp(int value) {
        // Rounds to the nearest whole pixel: 14 dp at density 2.75 is 38.5, which rounds to 39.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
