/*
 * Passes a signed-in user's id and username to the analytics agent's login call; a null user is
 * ignored.
 */
package cn.ixlavik.lib.util;

import com.seldaren.k12.ares.auth.AuthedUser;
import com.tendcloud.tenddata.TCAgent;

/**
 * Analytics calls.
 */
public class TalkingdataUtil {

    /**
     * Tells analytics who signed in.
     */
    public static void account(AuthedUser user) {
        if (user == null) {
            return;
        }
        TCAgent.onLogin(user.getId(), user.getUsername());
    }
}
