package io.dcloud.sdk.core.util;

/** Stand-in for the host ad SDK's error messages (the host is not rebuilt here). */
public class AdErrorUtil {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -5006:
                return "ad already shown";
            case -5008:
                return "ad not ready or expired";
            case -5014:
                return "no activity or container to show the ad in";
            case -5100:
                return "ad show failed";
            case -603:
                return "ad load timed out";
            case 200000:
                return "no ad";
            case -20001:
                return "no ad returned";
            default:
                return "ad error " + code;
        }
    }
}
