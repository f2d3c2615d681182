// Stand-in for the vivo ad service's manager: keeps the config and answers success.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        this.config = config;
        StandIn.MAIN.post(callback::suceess);
    }
}
