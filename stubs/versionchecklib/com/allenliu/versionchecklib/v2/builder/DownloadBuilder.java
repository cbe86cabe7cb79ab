// Stand-in for com.allenliu.versionchecklib.v2.builder.DownloadBuilder (update library v2, no
// registry serves it here): only the members the app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.content.Intent;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.ui.VersionDialogActivity;

/**
 * One update mission. With a {@link ForceUpdateListener} the update is forced: leaving the prompt
 * without downloading calls the listener.
 */
public class DownloadBuilder {

    /** The mission on screen; the prompt activity reads it (a listener cannot go into an Intent). */
    private static DownloadBuilder current;

    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** The prompt always downloads anew: nothing is kept between missions. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Shows the prompt in its own activity, so any context (the application's too) will do. */
    public void executeMission(Context context) {
        current = this;
        Intent intent = new Intent(context, VersionDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static DownloadBuilder getCurrent() {
        return current;
    }

    public UIData getUiData() {
        return uiData;
    }

    public ForceUpdateListener getForceUpdateListener() {
        return forceUpdateListener;
    }
}
