/*
 * Shows a vivo splash ad in a launcher activity, then starts the game's main activity named by the
 * "game_main" meta-data and finishes the splash. initSplash must run first: it sets the layout,
 * finds the ad container and builds the AdParams that loadSplash later uses. loadSplash creates
 * and loads the ad after 3 s, and the listener puts the ad view into the container. The jump home
 * comes from an ad failure, skip or countdown end, or from the 10 s fallback in showSplash.
 * canJump, toggled by onPause and onResume, holds the jump back while the activity is paused.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oo.sdk.proxy.ISplashAd;
import com.oo.sdk.proxy.listener.ISplashProxyListener;
import com.oo.sdk.utils.ApkInfoGetter;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PhoneInfoGetter;
import com.oo.sdk.utils.PlacementIdUtil;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ProxySplash implements ISplashAd {
    private UnifiedVivoSplashAd splashAd;

    private FrameLayout mContainerView;
    private FrameLayout adContainer;
    private ISplashProxyListener splashProxyListener;
    private WeakReference<Activity> weakReference;
    private AdParams adParams;
    private View adView;
    private boolean canJump = false;
    /**
     * Passed to setFetchTimeout when the ad parameters are built.
     */
    private int SPLASH_AD_TIME = 4;

    @Override
    public void initSplash(Activity activity) {
        activity.setContentView(IdentifierGetter.getLayoutIndentifier(activity, "layout_splash"));
        mContainerView = activity.findViewById(IdentifierGetter.getIDIndentifier(activity, "container_splash_ad_view"));
        weakReference = new WeakReference<>(activity);
        initParams();
    }

    @Override
    public void setSplashContainer(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {

    }

    private void initParams() {
        // Reads this app's placement ids for the "vivo" channel; the splash id is the key
        // "splash_id".
        Map<String, String> map = PlacementIdUtil.getPlacements(weakReference.get(), "vivo");
        String splash_id = map.get("splash_id");
        AdParams.Builder builder = new AdParams.Builder(splash_id);
        builder.setFetchTimeout(SPLASH_AD_TIME);
        builder.setAppTitle(ApkInfoGetter.getAppName(weakReference.get()));
        builder.setAppDesc("娱乐休闲首选游戏");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        int splashOrientation = PhoneInfoGetter.getOrientation(weakReference.get());
        // Orientation 1 maps to portrait and 0 to landscape; any other value leaves the builder's
        // default.
        if (splashOrientation == 1) {
            //竖屏
            builder.setSplashOrientation(AdParams.SPLASH_ORIENTATION_PORTRAIT);
        } else if (splashOrientation == 0) {
            //横屏
            builder.setSplashOrientation(AdParams.SPLASH_ORIENTATION_LANDSCAPE);
        }
        adParams = builder.build();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void loadSplash() {
        // The previous ad, if any, is destroyed first so that repeated loads don't leave an old ad
        // alive.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (splashAd != null) {
                splashAd.destroy();
            }
            splashAd = new UnifiedVivoSplashAd(weakReference.get(), unifiedVivoSplashAdListener, adParams);
            splashAd.loadAd();
            LogUtils.d("vivo 开屏加载...");
        }, 3000);
    }

    @Override
    public void showSplash() {
        // Fallback in case no ad callback leads home within 10 s; it is skipped once the activity
        // is gone or already finishing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (weakReference.get() != null && !weakReference.get().isFinishing()) {
                actionHome(100L);
            }
        }, 10000);
    }

    @Override
    public void setSplashListener(ISplashProxyListener iSplashProxyListener) {
        this.splashProxyListener = iSplashProxyListener;
    }

    @Override
    public void onResume() {
        // The first resume only arms canJump; a later resume, after the activity came back from a
        // pause, jumps home at once.
        if (canJump) {
            actionHome(0L);
        }
        canJump = true;
    }

    @Override
    public void onPause() {
        canJump = false;
    }

    /**
     * If canJump is false the activity is paused, so the jump is deferred: canJump is armed and
     * the next onResume performs it. For example, if the ad ends while the user is away, onPause
     * has set false, this sets true, and onResume then calls actionHome(0).
     */
    private void actionHome(Long delayMillis) {
        if (!canJump) {
            canJump = true;
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer = null;
                }
                ComponentName componentName;
                ApplicationInfo appInfo;
                String mainActClass;
                try {
                    // GET_META_DATA is needed for metaData to be filled in, since the target class
                    // is read from it.
                    appInfo = weakReference.get().getPackageManager().getApplicationInfo(weakReference.get().getPackageName(), PackageManager.GET_META_DATA);

                    if (null == appInfo) {
                        return;
                    }
                    mainActClass = String.valueOf(appInfo.metaData.getString("game_main"));
                    // An explicit component with MAIN and LAUNCHER starts the game's main
                    // activity; finishing afterwards keeps Back from returning to the splash.
                    componentName = new ComponentName(weakReference.get().getPackageName(), mainActClass);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(componentName);
                    weakReference.get().startActivity(intent);
                    weakReference.get().finish();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);

    }

    @Override
    public void onDestroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Assigned when the object is constructed, so it already exists when loadSplash hands it to
     * the vivo ad.
     */
    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {

        /**
         * 广告加载成功回调。
         * @param realSplashView 广告View
         */
        @Override
        public void onAdReady(final View realSplashView) {

            LogUtils.d("vivo splash onAdReady, :" + splashAd.getPrice());
            adView = realSplashView;
            // Any earlier content of the container is cleared so only this ad view is shown.
            if (realSplashView != null) {
                //添加广告view到自己的容器中
                mContainerView.setVisibility(View.VISIBLE);
                mContainerView.removeAllViews();
                mContainerView.addView(realSplashView);
                LogUtils.d("显示开屏");
            }
        }

        /**
         * 广告点击时回调。
         */
        @Override
        public void onAdClick() {
            LogUtils.d("vivo splash onAdClick");

        }

        /**
         * 广告获取失败时回调。
         *
         * @param adError 广告错误回调信息
         */
        @Override
        public void onAdFailed(VivoAdError adError) {
            LogUtils.d("vivo splash onAdFailed" + adError.getCode() + ", msg:" + adError.getMsg());
            // A failed load goes straight to the game after 100 ms instead of waiting for the 10 s
            // fallback.
            actionHome(100L);
        }

        /**
         * 广告展示时回调。
         */
        @Override
        public void onAdShow() {
            LogUtils.d("vivo splash onAdShow");
        }

        /**
         * 广告被跳过时回调
         */
        @Override
        public void onAdSkip() {
            LogUtils.d("vivo splash onAdSkip");
            // The ad view is detached and the container hidden before leaving, the same way as
            // when the countdown ends.
            if (null != adView) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            actionHome(100L);
        }

        /**
         * 广告倒计时结束时回调。
         */
        @Override
        public void onAdTimeOver() {
            LogUtils.d("vivo splash onAdTimeOver");
            if (null != adView) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            actionHome(100L);
        }

    };

}
