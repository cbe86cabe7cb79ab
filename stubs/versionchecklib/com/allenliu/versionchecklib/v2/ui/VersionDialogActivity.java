// Stand-in for the update library's (com.allenliu.versionchecklib v2) prompt screen, which no
// registry serves here: a translucent activity holding the update dialog.
package com.allenliu.versionchecklib.v2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

/**
 * Shows the mission's title and content. "下载" opens the download URL with the system (ACTION_VIEW);
 * "取消" or back leaves the prompt, and for a forced update calls its ForceUpdateListener.
 */
public class VersionDialogActivity extends Activity {

    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DownloadBuilder mission = DownloadBuilder.getCurrent();
        if (mission == null) {
            finish();
            return;
        }
        final UIData uiData = mission.getUiData();
        dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("下载", (d, which) -> {
                    download(uiData.getDownloadUrl());
                    finish();
                })
                .setNegativeButton("取消", (d, which) -> leave(mission))
                .setOnCancelListener(d -> leave(mission))
                .create();
        dialog.show();
    }

    private void download(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // no browser or installer to hand the download to
        }
    }

    private void leave(DownloadBuilder mission) {
        finish();
        ForceUpdateListener listener = mission.getForceUpdateListener();
        if (listener != null) {
            listener.onShouldForceUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
