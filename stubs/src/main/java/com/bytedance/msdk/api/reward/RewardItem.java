// Stand-in for the ad mediation SDK (not the SDK itself): the reward a watched video earns.
package com.bytedance.msdk.api.reward;

/**
 * This stub carries nothing, unlike the mediation SDK's RewardItem, which reports the reward's
 * amount and name.
 */
public class RewardItem {
}
