// Stand-in for the vivo ad service's reward video listener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String errorMsg);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int playTime);

    void onVideoError(String errorMsg);

    void onFrequency();

    void onRequestLimit();

    void onRewardVerify();

    void onVideoCached();

    void onVideoCloseAfterComplete();

    void onNetError(String errorMsg);
}
