/*
 * Drives AppSdk and the ad listener through the stub SDKs and checks what reaches the game. The
 * results are read back from the scripts that the stub bridge logs.
 */
package com.cocos.game;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.android.com.R;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.JsonParser;

import billing.Billing;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.List;

public class AppSdkTest extends GameBase {
    /**
     * Filled with the outcome; for example, "ok" gives cc.game.emit('gameOnPlayAdComplete',
     * "ok");.
     */
    static final String AD = "cc.game.emit('gameOnPlayAdComplete', \"%s\");";
    /**
     * Single quotes parse because Gson's JsonParser is lenient; the comparison is between JSON
     * trees, so key order doesn't matter.
     */
    static final String UNPAID = "{'name':'purchase','productId':'gplay_coin_10','customData':'customdata','result':'fail','message':'unpaid'}";

    @Before
    public void setUp() {
        enterGame();
    }

    @Test
    public void rewardedVideoRewardsTheGameOrLoadErrorIsShown() {
        // The configured code id loads, and the stub ad plays through to "ok". An empty id makes
        // the stub fail with "code id is empty", which yields "ad error" and a toast.
        AppSdk.getInstance().jsCallStartLoadNewAd(AppSdk.getInstance().ADappADID);
        AppSdk.getInstance().jsCallStartLoadNewAd("");
        assertEquals(List.of(String.format(AD, "ok"), String.format(AD, "ad error")), scripts());
        assertEquals("code id is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skippedOrFailedVideoIsReported() throws Exception {
        // The listener's no-argument constructor is not public, so reflection with setAccessible
        // builds one without loading any ad.
        Constructor<?> constructor = Class.forName("com.cocos.game.TTAdRewardVideo$AdLifeListener").getDeclaredConstructor();
        constructor.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener listener = (TTRewardVideoAd.RewardAdInteractionListener) constructor.newInstance();
        listener.onSkippedVideo();
        listener.onVideoError();
        // A reward that arrives as not valid is reported as an error too.
        listener.onRewardArrived(false, 0, null);
        assertEquals(List.of(String.format(AD, "ad skip"), String.format(AD, "ad error"), String.format(AD, "ad error")), scripts());
        assertEquals("广告加载出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseOutcomeReachesTheGame() {
        AppSdk.getInstance().jsCallPurchaseProduct("gplay_coin_10", "customdata");
        // The stub Billing always answers unpaid.
        assertEquals(JsonParser.parseString(UNPAID), lastSent());

        AppSdk.getInstance().billing = new Billing() {
            @Override
            public void purchase(Activity activity, String productId, PurchaseListener listener) {
                listener.onPurchaseResult(true, "paid");
            }
        };
        try {
            AppSdk.getInstance().jsCallPurchaseProduct("gplay_coin_10", "customdata");
            assertEquals(JsonParser.parseString(UNPAID.replace("fail", "success").replace("unpaid", "paid")), lastSent());
        } finally {
            // AppSdk is a singleton shared by every test in the process, so the paying Billing
            // must not outlive this test.
            AppSdk.getInstance().billing = new Billing();
        }
    }

    @Test
    public void testWindowStartsPurchaseOrAd() {
        // nothing shown yet: does nothing
        FloatingWindow.dismiss();

        AppSdk.getInstance().jsCallShowFloatingWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button shuts the window and also starts a purchase, which the stub answers
        // unpaid.
        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(JsonParser.parseString(UNPAID), lastSent());

        AppSdk.getInstance().jsCallShowFloatingWindow();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This button plays an ad instead; its result is the second script, after the purchase
        // event.
        dialog.findViewById(R.id.buttonAnother).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(String.format(AD, "ok"), scripts().get(1));
    }
}
