/*
 * Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which is not served here.
 * Only the members the app calls. No real ad: the stand-in plays an ad's life through the callbacks.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
