/*
 * Loads native ads from the vivo SDK and renders each one into a shared holder view that is added
 * on top of the host activity's content. initNative inflates the holder layout, attaches it and
 * prepares the request builder. loadNative builds params for one ad and starts the request, and
 * the listener stores the returned responses. showNative clears the holder and renders each stored
 * response with a layout picked by its material mode. The calls must come in that order, because
 * loadNative uses the builder and showNative uses the responses set by the earlier steps.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.proxy.listener.INativeAdProxyListener;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.yd.sdk.vivo.utils.VAdType;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProxyNative implements INativeAd {
    /**
     * Holds the activity weakly so this proxy does not keep it alive; every inflate, image load
     * and resource lookup goes through it.
     */
    private WeakReference<Activity> weakReference;

    private VivoNativeAd vivoNativeAd;

    /**
     * Kept from initNative to loadNative so the placement id is looked up only once.
     */
    private NativeAdParams.Builder builder;
    private NativeAdParams adParams;
    /**
     * Set only by onADLoaded, and only for a non-empty list whose first item is non-null;
     * showNative reads it and renders every item.
     */
    private List<NativeResponse> nativeResponseList;
    private boolean isReady = false;
    private NativeVideoView videoView;

    /**
     * Holder view found in the inflated "layout_native_ad"; each show call empties it before
     * adding new ad views, so only the latest batch is on screen.
     */
    private LinearLayout llContainer;



    @Override
    public void initNative(Activity activity) {
        weakReference = new WeakReference<>(activity);

        // Inflated without a parent and then attached with addContentView below, so it sits over
        // the existing content at full width and wrapped height.
        View view = LayoutInflater.from(weakReference.get()).inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(), "layout_native_ad"), null);
        llContainer = view.findViewById(IdentifierGetter.getIDIndentifier(activity,"ll_container"));

        // A missing "native_id" in the "vivo" placement map passes null into the builder.
        String nativeId = PlacementIdUtil.getPlacements(activity, "vivo").get("native_id");
        builder = new NativeAdParams.Builder(nativeId);

        activity.addContentView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


    }

    @Override
    public void loadNative() {
        // Requests a single ad. The builder is reused, so each call rebuilds the params from the
        // same placement id.
        builder.setAdCount(1);
        adParams = builder.build();
        // Each load makes a new ad object. All of them share nativeAdListener, which replaces the
        // stored responses when a load succeeds.
        vivoNativeAd = new VivoNativeAd(weakReference.get(),adParams,nativeAdListener);
        vivoNativeAd.loadAd();
    }

    @Override
    public void showNative(INativeAdProxyListener mNativeProxyListener) {
        // Does nothing until a successful load has stored responses; calling it again clears the
        // holder and renders the same responses again.
        if(nativeResponseList != null && nativeResponseList.size() > 0){
            llContainer.removeAllViews();
            for (NativeResponse data : nativeResponseList) {
                doShowAd(data);
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    private NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // Rejects null lists, empty lists and lists whose first entry is null, so in those
            // cases the stored responses keep their previous value.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                return;
            }
            nativeResponseList = list;
            LogUtils.d("onADLoaded -- size :  " + list.size());
            for (NativeResponse data : list) {
                data.getPrice();
            }

        }

        @Override
        public void onNoAD(AdError adError) {
            // A failed request only logs; responses from an earlier load stay stored and can still
            // be shown.
            LogUtils.d("onNoAD:" + adError);
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            LogUtils.d("onClick" + nativeResponse);

        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
            LogUtils.d("onAdShow");
        }
    };



    private void doShowAd(NativeResponse data) {
        if (data == null) {
            return;
        }

        // material modes: -1 no image, 1 multi image, 2 large image, 3 tiny image, 4 video
        switch (data.getMaterialMode()) {
            case -1:
                showNoneImageAd(data, llContainer);
                break;
            case 3:
                showTinyImageAd(data, llContainer);
                break;
            case 2:
                showLargeImageAd(data, llContainer);
                break;
            case 1:
                showMultiImageAd(data, llContainer);
                break;
            case 4:
                showVideo(data, llContainer);
                break;
            // Any other mode adds nothing to the holder, so that response is skipped without a
            // log.
            default:
                break;
        }
    }

    /**
     * Inflates the video layout, whose root must be a VivoNativeAdContainer for the cast to work.
     * It fills the title and ad mark, attaches the view, and registers the container with the
     * install button and video view before starting playback. The video view is kept in a field,
     * so a later video ad overwrites it.
     */
    private void showVideo(NativeResponse data, ViewGroup parent) {
        View adItemView = LayoutInflater.from(weakReference.get()).inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(),"layout_stream_video"), null);
        VivoNativeAdContainer container = (VivoNativeAdContainer) adItemView;
        videoView = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"nvv_video"));
        Button bt =  container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"btn_install"));
        TextView tvTitle = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_title"));
        tvTitle.setText(data.getTitle());
        renderAdLogoAndTag(data, container);
        parent.addView(adItemView);
        data.registerView(container, null, bt, videoView);
        videoView.start();
        // These media callbacks only log; none of them reach the proxy listener.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                LogUtils.d("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                LogUtils.d("onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                LogUtils.d("onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                LogUtils.d("onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                LogUtils.d("onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                LogUtils.d("onVideoCached");
            }
        });
    }

    /**
     * Text-only layout with a title, a description and an optional icon; the icon loads only when
     * its URL is non-empty.
     */
    private void showNoneImageAd(NativeResponse data, ViewGroup parent) {
        View adItemView = LayoutInflater.from(weakReference.get()).inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(),"layout_stream_no_image"), null);
        VivoNativeAdContainer container = (VivoNativeAdContainer) adItemView;
        ImageView ivIcon = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_icon"));
        TextView tvTitle = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_title"));
        TextView tvDesc = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_desc"));
        tvTitle.setText(data.getTitle());
        tvDesc.setText(data.getDesc());
        if (!TextUtils.isEmpty(data.getIconUrl())){
            Picasso.with(weakReference.get()).load(data.getIconUrl()).into(ivIcon);
        }
        renderAdLogoAndTag(data, container);
        parent.addView(adItemView);
        data.registerView(container, null, null);
    }

    private void showTinyImageAd(NativeResponse data, ViewGroup parent) {
        View adItemView = LayoutInflater.from(weakReference.get()).inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(),"layout_stream_tiny_image"), null);
        VivoNativeAdContainer container = (VivoNativeAdContainer) adItemView;
        ImageView ivImage = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_image"));
        TextView tvTitle = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_title"));
        // Only the first image URL is used, and only when the list exists, is non-empty and its
        // first entry is non-null; otherwise the image view keeps its layout default.
        if (data.getImgUrl() != null && data.getImgUrl().size() > 0 && data.getImgUrl().get(0) != null){
            Picasso.with(weakReference.get()).load(data.getImgUrl().get(0)).into(ivImage);
        }
        tvTitle.setText(data.getTitle());
        renderAdLogoAndTag(data, container);
        parent.addView(adItemView);
        data.registerView(container, null, null);
    }

    private void showLargeImageAd(final NativeResponse data, ViewGroup parent) {
        View adItemView = LayoutInflater.from(weakReference.get()).inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(),"layout_stream_large_image"), null);
        final VivoNativeAdContainer container = (VivoNativeAdContainer) adItemView;
        final ImageView ivImage = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_image"));
        ImageView ivIcon = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_icon"));
        LinearLayout llAppInfo = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"ll_app_info"));
        TextView tvAppTitle =  container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_app_title"));
        Button btInstall = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"btn_install"));
        TextView tvTitle = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_title"));

        // The image height depends on the measured width of the image view, which is known only
        // after layout, so sizing waits for the first global layout pass.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the sizing runs only once; API 16 and above use
                // the renamed method, and older versions use the deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int width = data.getImgDimensions()[0];
                int height = data.getImgDimensions()[1];
                int mWidth = ivImage.getMeasuredWidth();
                // Keeps the image's aspect ratio at the measured width. For example, a 1280x720
                // image in a view 1080 px wide gives 1080 / 1280 * 720 = 607.5, which rounds to
                // 608 px. The image is loaded only after this height is set.
                int mHeight = Math.round(mWidth / (float) width * height);

                // The cast needs the image view's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.height = mHeight;
                ivImage.setLayoutParams(layoutParams);

                if (!data.getImgUrl().isEmpty()){
                    Picasso.with(weakReference.get()).load(data.getImgUrl().get(0)).noFade().into(ivImage);
                }
            }
        });
        if (!TextUtils.isEmpty(data.getIconUrl())){
            Picasso.with(weakReference.get()).load(data.getIconUrl()).into(ivIcon);
        }
        // A website ad hides the app block and shows a plain title. Otherwise the title moves into
        // the app block, and an RPK ad hides the install button. All other types style the button
        // by app status.
        if (data.getAdType() == VAdType.AD_WEBSITE) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(data.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(data.getTitle());
            if (data.getAdType() == VAdType.AD_RPK) {
                btInstall.setVisibility(View.GONE);
            } else {
                setButton(data, btInstall);
            }
        }
        renderAdLogoAndTag(data, container);
        parent.addView(adItemView);
        // Registered after the view is attached to the parent; the button is passed even when it
        // was hidden for an RPK ad.
        data.registerView(container, null, btInstall);

    }

    /**
     * Follows the same steps as the large image case, but shows three equal images in a row and
     * has no separate plain title, so a website ad just hides the app block and leaves the title
     * unset.
     */
    private void showMultiImageAd(final NativeResponse data, ViewGroup parent) {
        View adItemView = LayoutInflater.from(weakReference.get()).inflate(IdentifierGetter.getLayoutIndentifier(weakReference.get(),"layout_stream_multi_image"), null);
        final VivoNativeAdContainer container = (VivoNativeAdContainer) adItemView;
        final LinearLayout llMultiImage = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"ll_multi_image"));
        final ImageView ivImage = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_image"));
        final ImageView ivImage1 =  container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_image1"));
        final ImageView ivImage2 = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_image2"));
        LinearLayout llAppInfo = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"ll_app_info"));
        TextView tvTitle = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_app_title"));
        final Button btInstall = container.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"btn_install"));
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int width = data.getImgDimensions()[0];
                int height = data.getImgDimensions()[1];
                int mWidth = llMultiImage.getMeasuredWidth();
                // Each of the three images gets a third of the row width after 2 dp are taken off.
                // For example, a 1080 px row at density 3 gives (1080 - 6) / 3 = 358 px, and a
                // 240x180 image then gives 358 / 240 * 180 = 268.5, which rounds to 269 px high.
                // Integer division drops any remainder.
                mWidth = (mWidth - dp2px(weakReference.get(),2))/3;
                int mHeight = Math.round(mWidth / (float) width * height);

                LinearLayout.LayoutParams lyImage = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                lyImage.width =mWidth;
                lyImage.height = mHeight;
                ivImage.setLayoutParams(lyImage);

                LinearLayout.LayoutParams lyImage1 = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                lyImage1.width = mWidth;
                lyImage1.height = mHeight;
                ivImage1.setLayoutParams(lyImage1);


                LinearLayout.LayoutParams lyImage2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                lyImage2.width = mWidth;
                lyImage2.height = mHeight;
                ivImage2.setLayoutParams(lyImage2);

                // Reads the image URLs at positions 0 to 2, so the response must carry at least
                // three.
                Picasso.with(weakReference.get()).load(data.getImgUrl().get(0)).noFade().into(ivImage);
                Picasso.with(weakReference.get()).load(data.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(weakReference.get()).load(data.getImgUrl().get(2)).noFade().into(ivImage2);

            }
        });

        if (data.getAdType() == VAdType.AD_WEBSITE) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvTitle.setText(data.getTitle());
            if (data.getAdType() == VAdType.AD_RPK) {
                btInstall.setVisibility(View.GONE);
            } else {
                setButton(data, btInstall);
            }
        }
        renderAdLogoAndTag(data, container);
        parent.addView(adItemView);
        data.registerView(container, null, btInstall);
    }


    /**
     * Converts density-independent pixels to pixels using the display density and truncates the
     * fraction; for example, 2 dp at density 2.75 gives 5.5, cast to 5.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,context.getResources().getDisplayMetrics());
    }

    /**
     * Picks the install button background from the app status: 0 gets the install style, 1 the
     * open style, and any other value the detail style. The drawables are looked up by name at run
     * time.
     */
    private void setButton(NativeResponse data, Button mBtInstall) {
        switch (data.getAPPStatus()) {
            case 0:
                mBtInstall.setBackgroundDrawable(weakReference.get().getResources().getDrawable(IdentifierGetter.getDrawableIdentifier(weakReference.get(),"bg_install_btn")));
                break;
            case 1:
                mBtInstall.setBackgroundDrawable(weakReference.get().getResources().getDrawable(IdentifierGetter.getDrawableIdentifier(weakReference.get(),"bg_open_btn")));
                break;
            default:
                mBtInstall.setBackgroundDrawable(weakReference.get().getResources().getDrawable(IdentifierGetter.getDrawableIdentifier(weakReference.get(),"bg_detail_btn")));
                break;
        }
    }

    /**
     * Chooses one ad mark: the response's logo bitmap first, then a logo loaded from the mark URL,
     * and otherwise a text label. Exactly one of the logo and text views is left visible.
     */
    private void renderAdLogoAndTag(NativeResponse data, View adItemView) {
        ImageView mIvAdLogo = adItemView.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"iv_ad_mark_logo"));
        TextView mTvAdText = adItemView.findViewById(IdentifierGetter.getIDIndentifier(weakReference.get(),"tv_ad_mark_text"));
        if (data.getAdLogo() != null) {
            mIvAdLogo.setVisibility(View.VISIBLE);
            mTvAdText.setVisibility(View.GONE);
            mIvAdLogo.setImageBitmap(data.getAdLogo());
        } else if (!TextUtils.isEmpty(data.getAdMarkUrl())) {
            mIvAdLogo.setVisibility(View.VISIBLE);
            mTvAdText.setVisibility(View.GONE);
            Picasso.with(weakReference.get()).load(data.getAdMarkUrl()).into(mIvAdLogo);
        } else {
            // The text label falls back in this order: the response's mark text, then its ad tag,
            // then this fixed default.
            String adMarkText = "广告";
            if (!TextUtils.isEmpty(data.getAdMarkText())) {
                adMarkText = data.getAdMarkText();
            } else if (!TextUtils.isEmpty(data.getAdTag())) {
                adMarkText = data.getAdTag();
            }
            mTvAdText.setVisibility(View.VISIBLE);
            mIvAdLogo.setVisibility(View.GONE);
            mTvAdText.setText(adMarkText);
        }
    }
}
