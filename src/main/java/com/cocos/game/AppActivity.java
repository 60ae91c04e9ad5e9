/*
 * Hosts the game and carries messages from Java back to the game script. onCreate publishes the
 * activity in the static app field, which App and AppSdk read, then hands over to PrivacyManager.
 * OnActivityCreate starts LeanCloud, TapDB and rewarded video. gameSendEvent and
 * gameOnPlayAdComplete turn Java values into JSON and emit them as cc.game events, always
 * evaluated on the game thread.
 */
package com.cocos.game;

import android.os.Bundle;

import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AppConfiguration;
import cn.leancloud.core.LeanCloud;

import com.android.com.BuildConfig;
import com.android.com.R;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.gson.Gson;
import com.tds.tapdb.sdk.TapDB;

import java.util.Map;

/** The game's activity: the SDKs are set up once the player has agreed to the privacy policy. */
public class AppActivity extends CocosActivity {
    /**
     * onCreate sets it to the newest instance; it is null until the first onCreate.
     */
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the privacy check, so any setup that check starts already finds app.
        app = this;
        new PrivacyManager(this).checkPrivacyPolicy();
    }

    public void OnActivityCreate() {
        // LeanCloud keeps its cache under the app's own files folder
        String dir = getFilesDir() + "/leancloud/";
        // All six cache paths share the one folder, and this runs before LeanCloud.initialize.
        AppConfiguration.configCacheSettings(dir, dir, dir, dir, dir, dir, new InMemorySetting());
        LeanCloud.initialize(getString(R.string.lc_app_id), getString(R.string.lc_app_key), getString(R.string.lc_server_url));
        TapDB.init(this, getString(R.string.tapdb_client_id), BuildConfig.PlatChannel, BuildConfig.VERSION_NAME);
        TTAdRewardVideo.getInstance().init(this);
    }

    public void gameSendEvent(Map<String, Object> map) {
        // Gson writes maps, lists and plain objects by their fields, so Map.of("a", 1) becomes
        // cc.game.emit('gameSendEvent', {"a":1});.
        evalOnGameThread("cc.game.emit('gameSendEvent', " + new Gson().toJson(map) + ");");
    }

    public void gameOnPlayAdComplete(String result) {
        // Gson makes the string a quoted JSON literal and escapes any quotes and backslashes, so
        // "ok" becomes cc.game.emit('gameOnPlayAdComplete', "ok"); and the script stays valid.
        evalOnGameThread("cc.game.emit('gameOnPlayAdComplete', " + new Gson().toJson(result) + ");");
    }

    private void evalOnGameThread(String script) {
        // Callers may be on the UI thread or in SDK callbacks, but the script engine is driven
        // from the game thread, so every script is queued there.
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(script));
    }
}
