/*
 * Shows and closes one shared, non-cancelable loading dialog holding an animated GIF. The dialog
 * and its Context live in static fields, and show() rebuilds the dialog only when none is cached
 * or a different Context is passed; otherwise it reshows the cached one. close() cancels it and
 * clears both fields.
 */
package cn.ixlavik.lib.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ixlavik.lib.ui.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingUtil {
    private static Dialog dialog;
    private static Context dialogContext;

    public static void show(Context context) {

        try {
            if (dialog == null || !context.equals(dialogContext)) {
                dialogContext = context;
                GifImageView gifImageView = new GifImageView(context);
                gifImageView.setImageResource(R.drawable.loading_question);
                // LayoutParams takes raw pixels, so the 226 by 226 GIF appears at different
                // physical sizes on screens of different density.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(226, 226);

                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                layout.addView(gifImageView, imgParams);

                dialog = new Dialog(context, R.style.LoadingDialog);
                // The back key cannot dismiss the dialog, so only close() removes it.
                dialog.setCancelable(false);
                dialog.setContentView(layout);
            }
            dialog.show();
        } catch (Exception e) {
            // Any failure, such as showing on a window that is no longer valid, is swallowed and
            // clears the cache, so the next call builds a new dialog.
            dialog = null;
            dialogContext = null;
        }

    }

    /**
     * Does nothing when no dialog is cached, so repeated calls are harmless.
     */
    public static void close() {
        if (dialog != null) {
            // The fields are cleared, so no closed dialog keeps its window's Context alive; the
            // next show() builds a new one.
            dialog.cancel();
            dialog = null;
            dialogContext = null;
        }
    }
}
