package com.velbeno.kuaishou.addfp.base.callback;

public interface ProviderCallback {

}
