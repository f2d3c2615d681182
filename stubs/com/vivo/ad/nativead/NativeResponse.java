// Stand-in for the vivo ad service's native ad response: it plainly holds the ad's material, and
// the views registered for it answer a tap.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    public int materialMode = -1;
    public int adType;
    public int appStatus;
    public int price;
    public String title;
    public String desc;
    public String iconUrl;
    public List<String> imgUrl = new ArrayList<>();
    public int[] imgDimensions = {0, 0};
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    public NativeAdListener listener;

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    /**
     * The shown ad is reported, and each given view answers a tap with onClick.
     */
    public void registerView(VivoNativeAdContainer container, View... clickViews) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(this));
            }
        }
        listener.onAdShow(this);
    }
}
