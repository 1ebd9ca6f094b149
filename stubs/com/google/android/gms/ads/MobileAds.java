// Stand-in, not the real AdMob SDK: one shared rewarded video ad.
package com.google.android.gms.ads;
import android.content.Context;
import com.google.android.gms.ads.reward.RewardedVideoAd;
public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;
    public static void initialize(Context context, String appId) {}
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context c) {
        if (rewardedVideoAd == null) rewardedVideoAd = new RewardedVideoAd();
        return rewardedVideoAd;
    }
}
