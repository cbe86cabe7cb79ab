package cn.ixlavik.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.ixlavik.lib.core.BaseApplication;

/**
 * Toasts on the application context. Callable from any thread (network callbacks too): the toast
 * is shown on the main thread. A null or empty text shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void ShortToast(String text) {
        show(BaseApplication.appContext, text, Toast.LENGTH_SHORT);
    }

    public static void LongToast(String text) {
        show(BaseApplication.appContext, text, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String text) {
        show(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final String text, final int duration) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, text, duration).show());
        }
    }
}
