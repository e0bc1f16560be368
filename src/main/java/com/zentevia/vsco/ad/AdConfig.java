/*
 * Holds ad settings in static fields, so every screen in the process reads the same values.
 * Setters store values and getters return them without checks. getCodeId reads the build's channel
 * string from resources to choose which stored code id applies.
 */
package com.zentevia.vsco.ad;

import com.zentevia.vsco.App;
import com.zentevia.vsco.R;

/**
 * Ad settings read from the app's server at launch and kept for the life of the process.
 */
public class AdConfig {

    /**
     * AdManager reads this before every load: true skips banners and runs each interstitial's
     * follow-up step at once.
     */
    public static boolean adDisabled = false;
    public static int vacationType = 0;
    public static int meizuValue = 10;
    public static int baiduValue = 8;
    public static int adStyleA = 0;
    public static int adStyleB = 0;
    public static final String umengKey = "";

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }

    /**
     * The "three" value of the app config: "1" keeps the app-level config, any other value is
     * the key of the ad-switch config. Null until the app config has been read.
     */
    public static String getSwitchValue() {
        return three;
    }

    /**
     * The splash code id stored for this build's channel; null for another channel or before the
     * app config has been read.
     */
    public static String getCodeId() {
        // The channel comes from a string resource fixed at build time, so a given build only ever
        // returns one of the four stored ids.
        switch (App.getContext().getString(R.string.channel)) {
            case "huawei":
                return huawei;
            case "vivo":
                return vivo;
            case "xiaomi":
                return xiaomi;
            case "oppo":
                return oppo;
            default:
                // An unknown channel gets null, which AdManager passes straight into
                // AdSlot.Builder.setCodeId.
                return null;
        }
    }
}
