// Stand-in for the ad mediation SDK (not the SDK itself): a native express request. It keeps the
// image size in dp and the ad count; the other settings only matter to real ad networks.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private final int width, height, adCount;

    private GMAdSlotNative(Builder builder) {
        width = builder.width;
        height = builder.height;
        adCount = builder.adCount;
    }

    public int getImageAdWidth() {
        return width;
    }

    public int getImageAdHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int width, height, adCount = 1;

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdOptionUtil.Option option) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
