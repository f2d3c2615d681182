// Stand-in for the vivo ad service's privacy controller: what the app lets the SDK read.
package com.vivo.mobilead.model;

public interface VCustomController {
    VLocation getLocation();

    String getImei();

    boolean isCanUseLocation();

    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    boolean isCanPersonalRecommend();
}
