package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Cocos engine (a host, not rebuilt): its game thread is the main looper. */
public class CocosHelper {
    /**
     * Queues on the main looper; Cocos queues on its own game thread.
     */
    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
