package com.cocos.lib;

import android.util.Log;

/** Stand-in for the Cocos engine (a host, not rebuilt): no script engine, so each script is logged as "CocosBridge". */
public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        // Only logs; Cocos evaluates the script.
        Log.i("CocosBridge", script);
    }
}
