// Stand-in for the ad mediation SDK (not the SDK itself): a splash request, whose settings only
// matter to real ad networks; the stand-in's splash fills its container.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        /**
         * Ignored, so a splash load in this stub never times out.
         */
        public Builder setTimeOut(int timeOutMs) {
            return this;
        }

        public Builder setSplashButtonType(int buttonType) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
