package com.oo.sdk.proxy.listener;

public interface IFullVideoProxyListener {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();
}
