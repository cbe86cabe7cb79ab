// Stand-in for the TalkingData analytics SDK's com.tendcloud.tenddata.TCAgent, which no registry
// serves here: only the members the app calls. It sends nothing; it logs what it is handed.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    /** Whether the SDK logs (the app turns it on). */
    public static boolean LOG_ON = false;

    public static void init(Context context, String appId, String channel) {
        log("init appId=" + appId + " channel=" + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        log("setReportUncaughtExceptions " + report);
    }

    /** The signed-in account. */
    public static void onLogin(String accountId, String name) {
        log("onLogin accountId=" + accountId + " name=" + name);
    }

    private static void log(String message) {
        if (LOG_ON) {
            Log.i(TAG, message);
        }
    }
}
