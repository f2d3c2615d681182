package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;
import com.oo.sdk.proxy.listener.IPayProxyListener;

public interface IAccount {
    void login(Activity activity, ILoginProxyListener iLoginProxyListener);

    void pay(Activity activity, String type, int money, IPayProxyListener iPayProxyListener);

    void exit(Activity activity, IExitProxyListener iExitProxyListener);

    void privacy(Activity activity);
}
