/*
 * Singleton that the game's script calls into. Ad loads and the test window hop to the UI thread
 * through AppActivity.app. Purchases go through Billing, and their outcome comes back to the
 * script as an event through AppActivity.gameSendEvent.
 */
package com.cocos.game;

import com.android.com.R;

import billing.Billing;

import java.util.HashMap;
import java.util.Map;

/** What the game's script calls: rewarded video, purchase and the test window. */
public class AppSdk {
    private static AppSdk instance;
    // 激励视频广告位
    public String ADappADID;
    /**
     * Not final: AppSdkTest swaps in a Billing that pays and afterwards puts a fresh one back.
     */
    Billing billing = new Billing();

    /**
     * The first call needs AppActivity.app to be set, because it reads the reward code id from the
     * activity's resources; later calls return the same instance.
     */
    public static AppSdk getInstance() {
        if (instance == null) {
            instance = new AppSdk();
            instance.ADappADID = AppActivity.app.getString(R.string.ad_reward_code_id);
        }
        return instance;
    }

    public void jsCallStartLoadNewAd(String adId) {
        AppActivity.app.runOnUiThread(() -> TTAdRewardVideo.getInstance().loadAd(AppActivity.app, adId));
    }

    /** The outcome goes to the game as a "purchase" event, paid or not. */
    public void jsCallPurchaseProduct(String productId, String customData) {
        // productId and customData are echoed in the event. For example, the stub Billing yields
        // {name: purchase, productId, customData, result: fail, message: unpaid}.
        billing.purchase(AppActivity.app, productId, (paid, message) -> {
            Map<String, Object> send_map = new HashMap<>();
            send_map.put("name", "purchase");
            send_map.put("productId", productId);
            send_map.put("customData", customData);
            send_map.put("result", paid ? "success" : "fail");
            send_map.put("message", message);
            AppActivity.app.gameSendEvent(send_map);
        });
    }

    public void jsCallShowFloatingWindow() {
        AppActivity.app.runOnUiThread(() -> FloatingWindow.show(AppActivity.app));
    }
}
