/*
 * Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which is not served here.
 * Only the members the app calls. No real ad: the stand-in plays an ad's life through the callbacks.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
