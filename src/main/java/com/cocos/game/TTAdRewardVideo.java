/*
 * Loads rewarded video ads through the ad SDK set up by TTAdManagerHolder, plays each one as soon
 * as it has loaded, and reports the outcome to the game through
 * AppActivity.app.gameOnPlayAdComplete. init must run before loadAd, because loadAd uses the
 * native ad loader that init creates. Each loadAd creates a new AdLoadListener that keeps the
 * loaded ad and the activity to show it in. Each ad that is shown gets an AdLifeListener, which
 * turns playback events into "ok", "ad error" or "ad skip".
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTAdRewardVideo {
    private static final String TAG = "Studio_AD";

    private static TTAdRewardVideo instance;
    private TTAdNative mTTAdNative;
    private AdLoadListener mAdLoadListener;

    /**
     * Created on the first call and shared by every later call.
     */
    public static TTAdRewardVideo getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new TTAdRewardVideo();
        return instance;
    }

    public void init(Context ctx) {
        TTAdManagerHolder.init(ctx);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(ctx);
    }

    public void loadAd(Activity activity, String codeId) {
        // The reward amount 123 and the reward name are the same for every slot; only the code id
        // changes.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardAmount(123)
                .setRewardName("金币")
                .build();
        // Replaces any earlier listener, so the outer showAd() only reaches the ad from the latest
        // request.
        mAdLoadListener = new AdLoadListener(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, mAdLoadListener);
    }

    /**
     * Does nothing when loadAd has not been called yet.
     */
    private void showAd() {
        if (mAdLoadListener == null) {
            return;
        }
        mAdLoadListener.showAd();
    }


    /**
     * Reports to the game through gameOnPlayAdComplete: "ok" when a valid reward arrives, "ad error"
     * and "ad skip" otherwise. Closing alone reports nothing.
     */
    private static class AdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {
        public AdLifeListener() {
            
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> rewardVideoAd close");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            Log.e(TAG, "Callback --> rewardVideoAd error");
            App.showMsg("广告加载出错");
            AppActivity.app.gameOnPlayAdComplete("ad error");           
        }

        /**
         * Left empty; the result reaches the game through onRewardArrived instead.
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                   int errorCode, String errorMsg) {
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
             // A valid reward reports "ok", and an invalid one reports "ad error".
             AppActivity.app.gameOnPlayAdComplete(isRewardValid ? "ok" : "ad error");
        }

        @Override
        public void onSkippedVideo() {
            Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
            AppActivity.app.gameOnPlayAdComplete("ad skip");
        }
    }

    private static class AdLoadListener implements TTAdNative.RewardVideoAdListener {
        private final Activity mActivity;
        private TTRewardVideoAd mAd;

        public AdLoadListener(Activity activity) {
            mActivity = activity;
        }

        /**
         * A failed load shows the SDK's message and reports "ad error", so the game stops waiting
         * for a result.
         */
        @Override
        public void onError(int code, String message) {
            Log.e(TAG, "Callback --> onError: " + code + ", " + message);
            App.showMsg(message);
            AppActivity.app.gameOnPlayAdComplete("ad error");
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.e(TAG, "Callback --> onRewardVideoAdLoad");

            // Stores the ad and plays it at once; this showAd() is the listener's own method, not
            // the outer class's.
            handleAd(ad);
            showAd();
        }

        @Override
        public void onRewardVideoCached() {
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.e(TAG, "Callback --> onRewardVideoCached");
        }

        /**
         * Keeps only the first ad; while one is held a later ad is ignored, and showAd() clears it
         * again.
         */
        public void handleAd(TTRewardVideoAd ad) {
            if (mAd != null) {
                return;
            }
            mAd = ad;
            mAd.setRewardAdInteractionListener(new AdLifeListener());
        }

        public void showAd() {
            if (mAd == null) {
                App.showMsg("当前广告未加载好");
                return;
            }
            mAd.showRewardVideoAd(mActivity);
            // Cleared after showing, so a played ad is never shown twice and handleAd can accept
            // the next one.
            mAd = null;
        }
    }
}
