/*
 * Lets any thread pop a short message over the game; it reads AppActivity.app, so
 * AppActivity.onCreate must have run first.
 */
package com.cocos.game;

import android.widget.Toast;

public class App {
    /** Shows the message to the player as a short toast, on the UI thread. */
    public static void showMsg(String msg) {
        AppActivity.app.runOnUiThread(() -> Toast.makeText(AppActivity.app, msg, Toast.LENGTH_SHORT).show());
    }
}
