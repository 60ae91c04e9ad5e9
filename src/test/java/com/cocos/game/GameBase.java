/*
 * Shared Robolectric base: it opens the game with the privacy policy agreed and reads back what
 * reached the game or the log.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.com.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class GameBase {
    /**
     * Accepting the dialog is what lets the SDKs start.
     */
    static AppActivity enterGame() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogButtonPositive).performClick();
        return activity;
    }

    static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> logs.add(item.msg));
        return logs;
    }

    static List<String> scripts() {
        // The stub game thread is the main looper, so queued scripts only run, and log, once that
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return logs("CocosBridge");
    }

    static JsonElement lastSent() {
        String script = scripts().get(scripts().size() - 1);
        // Keeps what lies between the first ", " and the closing ");"; for example,
        // cc.game.emit('gameSendEvent', {"a":1}); gives {"a":1}.
        return JsonParser.parseString(script.substring(script.indexOf(", ") + 2, script.length() - 2));
    }
}
