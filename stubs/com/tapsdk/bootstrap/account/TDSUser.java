package com.tapsdk.bootstrap.account;

import cn.leancloud.LCObject;
import cn.leancloud.LCUser;
import cn.leancloud.annotation.LCClassName;

/**
 * Stand-in for TapSDK's bootstrap (sign-in, not served): the player is the LeanCloud user.
 */
@LCClassName("_User")
public class TDSUser extends LCUser {
    static {
        LCObject.registerSubclass(TDSUser.class);
    }

    /** The signed-in player, or null. */
    public static TDSUser currentUser() {
        return LCUser.getCurrentUser(TDSUser.class);
    }
}
