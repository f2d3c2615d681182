/*
 * Shows a platform banner ad in a container pinned to the bottom centre of the activity, and
 * reloads it on a 60-second cycle driven by a main-thread handler. initBanner must run first: it
 * stores the activity reference, builds the ad parameters and attaches the container, and
 * showBanner and the handler depend on all three. Each showBanner call destroys the previous ad,
 * loads a new one and schedules message 1. The ad's ready callback then swaps its view into the
 * container.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.utils.AppUtils;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.lang.ref.WeakReference;

public class ProxyBanner implements IBannerAd {

    private FrameLayout bannerContainer;
    private IBannerProxyListener mBannerListener;
    private View adView;
    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;

    private static final int CHECK_NETWORK = 0x11;
    private WeakReference<Activity> weakReference;

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // For message 1, a foreground app gets hideBanner and then showBanner, and showBanner
            // schedules the next tick. In the background only the check is rescheduled for 60000
            // ms later, so no ad loads while hidden from the user but checking continues.
            switch (message.what) {
                case 1:
                    LogUtils.d("显示banner...");
                    if (AppUtils.isRunningForeground(weakReference.get())) {
                        //remove banner
                        hideBanner();
                        //load banner
                        showBanner();
                    } else {
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 60000);
                    }
                default:
                    break;
            }
            return true;
        }
    });



    @Override
    public void initBanner(Activity activity) {
        weakReference = new WeakReference<>(activity);
        String bannerId = PlacementIdUtil.getPlacements(activity, "vivo").get("banner_id");
        AdParams.Builder builder = new AdParams.Builder(bannerId);
        // This 30-second interval is the SDK's own refresh, separate from the handler's 60-second
        // destroy-and-reload cycle.
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();

        bannerContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The wrap-content frame is laid over the existing content, so it takes the size of
        // whatever ad view is added to it.
        activity.addContentView(bannerContainer, lp);
    }


    @Override
    public void setBannerContainer(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {

    }

    @Override
    public void showBanner() {
        if(vivoBannerAd != null) {
            // Destroying the old ad before creating the new one keeps at most one live banner ad
            // per proxy.
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(weakReference.get(), adParams, bannerAdListener); //adParams 广告初始化参数，bannerListener 广告事件监听
        vivoBannerAd.loadAd();
        // Removing before sending leaves exactly one pending tick, so repeated showBanner calls do
        // not stack up reloads.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 60000);

    }

    @Override
    public void hideBanner() {
        // The pending reload tick is cancelled, so a hidden banner stays hidden.
        handler.removeMessages(1);
        // Without initBanner the container is null, and then the ad is not destroyed either.
        if(bannerContainer!=null){
            bannerContainer.removeAllViews();
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
            }
        }
    }

    @Override
    public void setBannerListener(IBannerProxyListener iBannerProxyListener) {
        mBannerListener = iBannerProxyListener;
    }



    /**
     * Created as a field initialiser, so it exists before any ad is built. Only onAdReady changes
     * state; the other callbacks only log.
     */
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {

        @Override
        public void onAdShow() {
            LogUtils.d("vivo banner onAdShow");
        }

        /**
         * 广告物料加载失败的回调
         */
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            LogUtils.d(String.format("vivo banner onAdShowFailed: code: %1d,  msg: %2s", vivoAdError.getCode(), vivoAdError.getMsg()));
        }

        @Override
        public void onAdReady(View view) {
            LogUtils.d("vivo banner onAdReady");
            adView = view;
            if (null != bannerContainer) {
                // The container is cleared first so that only the latest ad view is shown, and a
                // null view leaves it empty.
                bannerContainer.removeAllViews();
                if (null != view) {
                    bannerContainer.addView(view);
                }
            }

        }

        @Override
        public void onAdClick() {
            LogUtils.d("vivo banner onAdClick");
        }

        @Override
        public void onAdClose() {
            LogUtils.d("vivo banner onAdClose");
        }
    };

}
