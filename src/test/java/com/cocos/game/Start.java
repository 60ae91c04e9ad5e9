/*
 * Runs the real startup under Robolectric for a person to watch. The local LeanCloud server comes
 * up first, so the SDKs have something to reach once the player agrees.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.WebView;

import com.android.com.R;

import lcserver.LeanCloudServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The README's start command: a fresh install with the log on standard output; -Dagree agrees. */
public class Start extends GameBase {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Started before the activity, so the SDKs that start after agreeing find the server.
        LeanCloudServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.lc_server_url)).getPort());
        Robolectric.setupActivity(AppActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        WebView webView = dialog.findViewById(R.id.dialogWebView);
        System.out.println("Privacy dialog: " + shadowOf(webView).getLastLoadData().data);
        // Only whether the property is set is checked, not its value.
        if (System.getProperty("agree") != null) {
            dialog.findViewById(R.id.dialogButtonPositive).performClick();
        }
    }
}
