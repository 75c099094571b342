// Stand-in for the ad mediation SDK (not the SDK itself): the app's mediation config. It keeps the
// app id and the user segment; the other settings only matter to real ad networks.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private final String appId;
    private final GMConfigUserInfoForSegment userInfo;

    private GMAdConfig(Builder builder) {
        appId = builder.appId;
        userInfo = builder.userInfo;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ", segment " + userInfo;
    }

    public static class Builder {
        private String appId;
        private GMConfigUserInfoForSegment userInfo;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
