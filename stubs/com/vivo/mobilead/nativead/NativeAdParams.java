// Stand-in for the vivo ad service's native ad parameters.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    public final String positionId;
    public final int adCount;

    private NativeAdParams(String positionId, int adCount) {
        this.positionId = positionId;
        this.adCount = adCount;
    }

    public static class Builder {
        private final String positionId;
        private int adCount = 1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams(positionId, adCount);
        }
    }
}
