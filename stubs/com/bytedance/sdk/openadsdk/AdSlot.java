package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK (an ad service, not served): what one ad request asks for. */
public class AdSlot {
    String codeId;
    int rewardAmount;
    String rewardName;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * Ignores the load type, which the real builder keeps in the slot.
         */
        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
