package cn.jalnolio.mirror.shadows;

import android.widget.ImageView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable decodes GIFs with its own native library (libpl_droidsonroids_gif.so), which
 * does not exist on the JVM: new GifDrawable(...) fails in GifInfoHandle's static initializer.
 * GifImageView/GifImageButton setImageResource/setBackgroundResource (and android:src/background in
 * layouts) first ask GifViewUtils.setResource to build a GifDrawable and fall back to ImageView's own
 * path when it returns false; under Robolectric it always returns false, so the GIF is decoded by the
 * framework (a still BitmapDrawable). Registered in robolectric.properties (shadows=...).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
