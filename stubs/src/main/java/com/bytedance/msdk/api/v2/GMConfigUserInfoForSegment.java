// Stand-in for the ad mediation SDK (not the SDK itself): the user segment of the mediation config.
// It keeps the channels and the custom infos; the other fields only matter to real ad networks.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {
    private String channel, subChannel;
    private Map<String, String> customInfos;

    /**
     * The user id is dropped in this stub, unlike the SDK, whose segment keeps it.
     */
    public void setUserId(String userId) {
    }

    public void setGender(String gender) {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setAge(int age) {
    }

    public void setUserValueGroup(String userValueGroup) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
        this.customInfos = customInfos;
    }

    @Override
    public String toString() {
        return "channel=" + channel + ", subChannel=" + subChannel + ", customInfos=" + customInfos;
    }
}
