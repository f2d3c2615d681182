// Stand-in for the vivo ad service's request parameters.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    public static final int SPLASH_ORIENTATION_PORTRAIT = 1;
    public static final int SPLASH_ORIENTATION_LANDSCAPE = 2;
    public final String positionId;
    public int refreshIntervalSeconds;
    public int fetchTimeout;
    public int splashOrientation = SPLASH_ORIENTATION_PORTRAIT;
    public String appTitle;
    public String appDesc;
    public BackUrlInfo backUrlInfo;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String positionId) {
            params = new AdParams(positionId);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            params.fetchTimeout = timeout;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.splashOrientation = orientation;
            return this;
        }

        public Builder setAppTitle(String title) {
            params.appTitle = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            params.appDesc = desc;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
