package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK (an ad service, not served). */
public enum TTAdLoadType {
    LOAD
}
