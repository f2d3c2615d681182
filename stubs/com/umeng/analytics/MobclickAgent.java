// Stand-in for the Umeng analytics agent: it records what it is given.
package com.umeng.analytics;

public class MobclickAgent {
    public static PageMode pageMode;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
