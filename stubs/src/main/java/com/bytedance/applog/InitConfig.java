// Stand-in for the AppLog analytics SDK (not the SDK itself): what AppLog starts with.
package com.bytedance.applog;

public class InitConfig {
    private final String appId, channel;
    private int uriConfig = 0;
    private boolean autoStart = false;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ", channel=" + channel + ", uriConfig=" + uriConfig + ", autoStart=" + autoStart;
    }
}
