// Stand-in for the ad mediation SDK (not the SDK itself): per-network slot options, which only
// matter to those real networks.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static Option.Builder getGMAdSlotBaiduOption() {
        return new Option.Builder();
    }

    public static Option.Builder getGMAdSlotGDTOption() {
        return new Option.Builder();
    }

    public static Option getAdmobNativeAdOptions() {
        return new Option();
    }

    public static class Option {
        public static class Builder {
            public Option build() {
                return new Option();
            }
        }
    }
}
