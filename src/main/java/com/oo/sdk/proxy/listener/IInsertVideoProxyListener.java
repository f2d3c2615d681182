package com.oo.sdk.proxy.listener;

public interface IInsertVideoProxyListener {
    void onInsertVideoShow();

    void onInsertVideoShowFailed(int code, String msg);

    void onInsertVideoClick();

    void onInsertVideoClose();
}
