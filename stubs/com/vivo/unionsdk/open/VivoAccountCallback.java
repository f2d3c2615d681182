// Stand-in for the vivo sign-in service's account callback: a login, or a cancelled one.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin();

    void onVivoAccountLoginCancel();
}
