/*
 * Bridges the generic account interface to the platform union SDK. login turns the SDK's login and
 * cancel callbacks into the proxy listener's success and failure, exit forwards the outcome of the
 * exit dialog, and privacy reports the user's consent; pay does nothing.
 */
package com.yd.sdk.vivo;

import android.app.Activity;

import com.oo.sdk.proxy.IAccount;
import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;
import com.oo.sdk.utils.LogUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class ProxyAccount implements IAccount {
    @Override
    public void login(Activity activity, ILoginProxyListener iLoginProxyListener) {
        LogUtils.d("vivo login");
        // The callback is registered before login starts so the result has a receiver. The
        // listener must be non-null, because it is called without a check, and a cancel maps to
        // code -1.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin() {
                iLoginProxyListener.onLoginSuccess();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                iLoginProxyListener.onLoginFailed(-1, "login cancel");
            }
        });
        VivoUnionSDK.login(activity);
    }

    @Override
    public void pay(Activity activity, String type, int money, IPayProxyListener iPayProxyListener) {

    }

    @Override
    public void exit(Activity activity, IExitProxyListener iExitProxyListener) {
        // Both outcomes are dropped silently when no exit listener is passed.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                if (null != iExitProxyListener) {
                    iExitProxyListener.onExitCancel();
                }
            }

            @Override
            public void onExitConfirm() {
                if (null != iExitProxyListener) {
                    iExitProxyListener.onExitSuccess();
                }
            }
        });

    }

    @Override
    public void privacy(Activity activity){
        VivoUnionSDK.onPrivacyAgreed(activity);
    }


}
