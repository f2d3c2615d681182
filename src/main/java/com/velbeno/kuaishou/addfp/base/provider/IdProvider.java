package com.velbeno.kuaishou.addfp.base.provider;

import com.velbeno.kuaishou.addfp.base.callback.ProviderCallback;

public interface IdProvider {
    boolean isSupported();

    void init(ProviderCallback callback);

    void release();

    boolean isLimited();

    String getId();
}
