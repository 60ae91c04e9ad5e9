package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Stand-in for TapDB (an analytics service, not served): logs as "TapDB" what it would send. */
public class TapDB {
    public static void init(Context context, String clientId, String channel, String gameVersion) {
        Log.i("TapDB", "init " + clientId + " " + channel + " " + gameVersion);
    }

    public static void setLevel(int level) {
        Log.i("TapDB", "setLevel " + level);
    }

    public static void userUpdate(JSONObject properties) {
        Log.i("TapDB", "userUpdate " + properties);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        Log.i("TapDB", "trackEvent " + eventName + " " + properties);
    }
}
