/*
 * Starts the ad SDK once per process with the ad app id from the resources, and hands out its
 * manager.
 */
package com.cocos.game;

import android.content.Context;

import com.android.com.R;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Sets up the ad SDK once, with the ad app id from strings.xml. */
public class TTAdManagerHolder {
    private static boolean sInit;

    /**
     * Returns whatever TTAdSdk.getAdManager gives, so init should run first.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // Later calls return at once, even when given another Context.
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, context.getString(R.string.ad_app_id));
        sInit = true;
    }
}
