package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK (an ad service, not served): its manager is there once init ran. */
public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "init " + appId);
        manager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
