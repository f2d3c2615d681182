/*
 * Sets up the platform account SDK, analytics and the ad SDK when the application starts, then
 * adds two corner buttons to an activity when the activity is initialised. applicationInit runs
 * initAccount and then initAD, and tells the listener it succeeded as soon as both return. It does
 * not wait for the ad SDK's asynchronous init callback, which only writes to the log. Both init
 * methods read their keys from the placement table by section name ("vivo" or "umeng"), so those
 * entries must be present in the configuration.
 */
package com.yd.sdk.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.oo.sdk.proxy.IFormProxy;
import com.oo.sdk.proxy.listener.IInitSDKListener;
import com.oo.sdk.utils.DialogService;
import com.oo.sdk.utils.IdentifierGetter;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yd.sdk.vivo.utils.PrivacySetting;

import java.lang.ref.WeakReference;

public class FormProxy implements IFormProxy{
    private static final int CHECK_NETWORK = 0x11;
    private WeakReference<Activity> weakReference;
    private static final boolean PRIVACY_EXIT = true;

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return true;
        }
    });


    @Override
    public void applicationInit(Context context, IInitSDKListener iInitSDKListener) {
        initAccount(context);
        initAD(context);
        // The listener is optional. Success is signalled synchronously, so it can arrive before
        // the ad SDK reports its own success or failure.
        if (null != iInitSDKListener) {
            iInitSDKListener.onInitSuccess();
        }
    }

    public static void initAccount(Context context){
        LogUtils.d("初始化vivo账户SDK");
        // Boolean.valueOf yields true only for the text "true" (any case), so a missing or
        // different is_debug entry leaves the account SDK in non-debug mode.
        Boolean isDebug = Boolean.valueOf(PlacementIdUtil.getPlacements(context, "vivo").get("is_debug"));
        String appId = PlacementIdUtil.getPlacements(context, "vivo").get("app_id");
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        // The privacy pass flag is set on every init. The user's actual agreement is reported
        // separately through ProxyAccount.privacy.
        vivoConfigInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(context, appId, isDebug, vivoConfigInfo);

    }

    public static void initAD(Context context) {
        LogUtils.d("初始化vivo广告SDK");
        // The analytics key comes from the "umeng" section, while the ad media id below comes from
        // the "vivo" section.
        String appKey = PlacementIdUtil.getPlacements(context, "umeng").get("app_key");
        //Umeng
        UMConfigure.init(context, appKey, "vivo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);

        String mediaId = PlacementIdUtil.getPlacements(context, "vivo").get("media_id");
        // The ad SDK's debug flag is fixed at false here, whatever is_debug says for the account
        // SDK.
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(mediaId)
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public VLocation getLocation() {
                        try {
                            // These constant strings always parse, so the null return below is
                            // reached only if they are edited into something that is not a number.
                            return new VLocation(Double.parseDouble("568.35"), Double.parseDouble("198.35"));
                        } catch (Exception e) {
                        }
                        return null;
                    }

                    @Override
                    public String getImei() {
                        // A fixed string is supplied here instead of a value read from the device.
                        return "129948456089";
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        // Of the permission flags, location, Wi-Fi state and external write are
                        // declined, while phone state and personal recommendation are allowed.
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }
                })
                .build();

        // The cast requires the context given to applicationInit to be the Application itself. An
        // Activity or any other Context throws ClassCastException here.
        VivoAdManager.getInstance().init((Application) context, config, new VInitCallback() {
            @Override
            public void suceess() {
                LogUtils.d("vivo广告sdk suceess");
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                LogUtils.d("failed: " + vivoAdError.toString());
            }
        });
    }

    @Override
    public void initSDK(Activity activity, IInitSDKListener iInitSDKListener) {
        //添加个人隐私与关于游戏按钮
        addGameBtn(activity);

        // The activity is held weakly so that this proxy does not keep it alive after it is
        // destroyed.
        weakReference = new WeakReference<>(activity);

        if (null != iInitSDKListener) {
            iInitSDKListener.onInitSuccess();
        }
    }


    /**
     * Inflates the "btn_icon_1" layout into a wrap-content frame pinned top-right over the
     * activity's content. The layout must contain ImageButtons with ids btn_icon_1 and btn_icon_2;
     * otherwise findViewById returns null and setting the click listener throws.
     */
    private void addGameBtn(Activity activity){
            FrameLayout frameLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = (Gravity.TOP | Gravity.RIGHT);


            RelativeLayout relativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIndentifier(activity,"btn_icon_1"), null);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.removeAllViews();
            frameLayout.addView(relativeLayout,rlp);
            // addContentView stacks on top of the existing content, and nothing here removes it,
            // so each initSDK call adds another overlay.
            activity.addContentView(frameLayout, lp);

            final ImageButton buttonAbout = relativeLayout.findViewById(IdentifierGetter.getIDIndentifier(activity,"btn_icon_1"));
            final ImageButton buttonPrivacy = relativeLayout.findViewById(IdentifierGetter.getIDIndentifier(activity,"btn_icon_2"));
            buttonAbout.setOnClickListener(view -> DialogService.show(activity));
            buttonPrivacy.setOnClickListener(view -> PrivacySetting.show(activity));
    }

}
