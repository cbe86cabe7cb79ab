// Part of the stand-in for com.tbruyelle.rxpermissions2.RxPermissions (see RxPermissions.java): the
// headless fragment through which the activity asks for permissions.
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(boolean granted);
    }

    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    private String[] requested;
    private Callback callback;

    /**
     * A new request before the last result replaces the old callback, which then never answers;
     * the library answers each pending request.
     */
    void request(String[] permissions, Callback callback) {
        requested = permissions;
        this.callback = callback;
        launcher.launch(permissions);
    }

    void cancel(Callback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    private void onResult(Map<String, Boolean> result) {
        Callback callback = this.callback;
        this.callback = null;
        if (callback == null) {
            return;
        }
        boolean granted = true;
        for (String permission : requested) {
            granted &= Boolean.TRUE.equals(result.get(permission));
        }
        callback.onResult(granted);
    }
}
