package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK (an ad service, not served). */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
