// Stand-in for com.allenliu.versionchecklib.v2.callback.ForceUpdateListener (update library v2, no
// registry serves it here): only the members the app calls.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user leaves a forced update without taking it. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
