package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK (an ad service, not served): an ad loads at once for any code id but an empty one. */
public class TTAdNative {
    /**
     * Answers synchronously without any network load, unlike the real SDK.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (slot.codeId == null || slot.codeId.isEmpty()) {
            listener.onError(40006, "code id is empty");
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
