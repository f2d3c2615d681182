// Stand-in for the vivo sign-in service's config.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    public boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }
}
