// Stand-in for the update library com.allenliu.versionchecklib (v2), which no registry serves here:
// only the members the app calls. It prompts for the update and hands the download to the system.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Entry point: {@link #downloadOnly(UIData)} starts a mission that shows the given version
 * information once {@link DownloadBuilder#executeMission} runs.
 */
public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
