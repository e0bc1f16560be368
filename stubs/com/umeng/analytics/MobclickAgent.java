// Stand-in for Umeng analytics (an analytics service that calls home): keeps the page mode and
// sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO, MANUAL
    }
}
