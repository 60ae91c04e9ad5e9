/*
 * Checks the privacy flow from launch. No SDK starts before consent, agreeing is stored so the
 * next launch skips the dialog, declining exits, and Java values reach the game as JSON.
 */
package com.cocos.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import com.android.com.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.List;
import java.util.Map;

public class StartTest extends GameBase {
    @Test
    public void consentThenGameAndLaterLaunchSkipsDialog() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Not cancelable, so back or an outside tap can't skip the choice.
        assertFalse(shadowOf(dialog).isCancelable());
        WebView webView = dialog.findViewById(R.id.dialogWebView);
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("《隐私政策》"));
        // TapDB's init log is the sign that the SDKs started.
        assertTrue(logs("TapDB").isEmpty());

        dialog.findViewById(R.id.dialogButtonPositive).performClick();
        assertFalse(dialog.isShowing());
        // Consent is kept in the PlayerPrefs preferences under PrivacyAcceptedKey.
        assertTrue(activity.getSharedPreferences("PlayerPrefs", Context.MODE_PRIVATE).getBoolean("PrivacyAcceptedKey", false));
        assertEquals(1, logs("TapDB").size());

        // Clears the recorded dialogs, so a null result below means the second launch showed none.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(AppActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Logs collect over the whole test, so 2 means this launch started TapDB straight away.
        assertEquals(2, logs("TapDB").size());
    }

    @Test
    public void declineEndsProcess() {
        Robolectric.setupActivity(AppActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM; this manager turns it into an exception that carries
        // the status, and allows every other permission.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogButtonNegative).performClick();
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored so that later tests run without the trap.
            System.setSecurityManager(previous);
        }
        assertTrue(logs("TapDB").isEmpty());
    }

    /**
     * A plain object, to show that Gson writes it by its fields.
     */
    static class Player {
        String nickname = "Ann";
    }

    @Test
    public void messagesReachTheGameAsJson() {
        AppActivity activity = enterGame();
        activity.gameOnPlayAdComplete("ok");
        activity.gameSendEvent(Map.of("list", List.of(1, Map.of("player", new Player()))));
        assertEquals("cc.game.emit('gameOnPlayAdComplete', \"ok\");", scripts().get(0));
        // Compared as JSON trees, so the key order from Map.of doesn't matter.
        assertEquals(JsonParser.parseString("{'list':[1,{'player':{'nickname':'Ann'}}]}"), lastSent());
    }
}
