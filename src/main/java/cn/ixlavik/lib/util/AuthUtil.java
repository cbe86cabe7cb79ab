package cn.ixlavik.lib.util;

import com.alibaba.fastjson.JSON;

import cn.ixlavik.lib.data.model.AuthUser;

/**
 * Keeps the logged-in user across restarts, as JSON in the preferences.
 */
public class AuthUtil {

    private static final String KEY_AUTH_USER = "auth_user";

    /**
     * A copy of the saved user, or null when nobody is logged in. Changes to it last only once
     * passed to {@link #saveAuthUser}.
     */
    public static AuthUser getAuthUser() {
        String json = PreferenceUtil.getString(KEY_AUTH_USER, null);
        if (StringUtil.isBlank(json)) {
            return null;
        }
        return JSON.parseObject(json, AuthUser.class);
    }

    /**
     * Saves the user; null logs out.
     */
    public static void saveAuthUser(AuthUser authUser) {
        if (authUser == null) {
            PreferenceUtil.remove(KEY_AUTH_USER);
        } else {
            PreferenceUtil.put(KEY_AUTH_USER, JSON.toJSONString(authUser));
        }
    }
}
