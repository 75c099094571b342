// Stand-in for the ad mediation SDK (not the SDK itself): a banner request. It keeps the image size
// in dp; the other settings only matter to real ad networks.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    private final int width, height;

    private GMAdSlotBanner(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getImageAdWidth() {
        return width;
    }

    public int getImageAdHeight() {
        return height;
    }

    public static class Builder {
        private int width, height;

        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(width, height);
        }
    }
}
