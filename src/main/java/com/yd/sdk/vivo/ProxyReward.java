/*
 * Wraps the vivo rewarded video SDK behind the reward proxy interface. initReward builds request
 * params from the "video_id" placement, loadReward starts a request, and showReward saves the
 * caller's listener and plays the loaded video. SDK callbacks keep the isReady flag current and
 * forward show, reward, close and failure events to the saved listener. Either kind of close
 * starts the next load.
 */
package com.yd.sdk.vivo;

import android.app.Activity;

import com.oo.sdk.proxy.IRewardAd;
import com.oo.sdk.proxy.listener.IRewardProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import java.lang.ref.WeakReference;

public class ProxyReward implements IRewardAd {

    private WeakReference<Activity> weakReference;
    private VideoAdParams adParams;
    private VivoVideoAd vivoVideoAd;
    /**
     * True after a load or cache callback; cleared by failures, errors, completion and either kind
     * of close.
     */
    private boolean isReady = false;
    /**
     * Null until the first showReward call, so failures of the first load are only logged.
     */
    private IRewardProxyListener mRewardProxyListener;

    @Override
    public void initReward(Activity activity) {
        weakReference = new WeakReference<>(activity);

        // Expects a "video_id" in the "vivo" placement map. This must run before loadReward,
        // which uses adParams.
        String videoId = PlacementIdUtil.getPlacements(activity, "vivo").get("video_id");
        adParams = new VideoAdParams.Builder(videoId).build();

    }

    @Override
    public void loadReward() {
        vivoVideoAd = new VivoVideoAd(weakReference.get(), adParams, videoAdListener);
        vivoVideoAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return this.isReady;
    }

    @Override
    public void showReward(IRewardProxyListener mRewardProxyListener) {
        this.mRewardProxyListener = mRewardProxyListener;
        // Without a prior loadReward there is no ad object and the call does nothing, though the
        // listener is still saved.
        if(vivoVideoAd != null){
            vivoVideoAd.showAd( weakReference.get());
        }
    }

    private VideoAdListener videoAdListener = new VideoAdListener() {
        @Override
        public void onAdLoad() {
            isReady = true;

        }

        @Override
        public void onAdFailed(String errorMsg) {
            isReady = false;
            LogUtils.d("onAdShowFailed： "+errorMsg);
            // Load failures are reported to the caller as show failures with code 0.
            if(mRewardProxyListener!=null){
                mRewardProxyListener.onAdShowFailed(0,errorMsg);
            }
        }

        @Override
        public void onVideoStart() {
            LogUtils.d("onVideoStart");
            if(mRewardProxyListener!=null){
                mRewardProxyListener.onAdShow();
            }

        }

        // Reaching the end of the video counts as the reward; onRewardVerify only logs.
        @Override
        public void onVideoCompletion() {
            isReady = false;
            LogUtils.d("onAdReward");
            if(mRewardProxyListener!=null){
                mRewardProxyListener.onAdReward();
            }
        }

        @Override
        public void onVideoClose(int playTime) {
            //视频中途关闭
            isReady = false;
            LogUtils.d("onAdClose");
            if(mRewardProxyListener!=null){
                mRewardProxyListener.onAdClose();
            }
            // Starts loading the next ad right after a close, reusing the params built in
            // initReward.
            loadReward();
        }

        @Override
        public void onVideoError(String errorMsg) {
            isReady = false;
            LogUtils.d("onVideoError");
            if(mRewardProxyListener!=null){
                mRewardProxyListener.onAdShowFailed(0,errorMsg);
            }
        }

        @Override
        public void onFrequency() {
            LogUtils.d("onFrequency");

        }

        @Override
        public void onRequestLimit() {
            LogUtils.d("onRequestLimit");

        }

        @Override
        public void onRewardVerify() {
            LogUtils.d("onRewardVerify");

        }

        // Also sets isReady, so either this callback or onAdLoad makes isReady return true.
        @Override
        public void onVideoCached() {
            isReady = true;
            LogUtils.d("onVideoCached");

        }

        @Override
        public void onVideoCloseAfterComplete() {
            //视频自然播放结束后关闭
            isReady = false;
            LogUtils.d("onVideoCloseAfterComplete");
            if(mRewardProxyListener!=null){
                mRewardProxyListener.onAdClose();
            }
            // As with a mid-play close, the caller receives onAdClose and a new load begins.
            loadReward();
        }

        @Override
        public void onNetError(String errorMsg) {
            LogUtils.d("onNetError");

        }
    };


}
