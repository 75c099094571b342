// Stand-in for the ad mediation SDK (not the SDK itself): told when the mediation config has loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
