// Stand-in, not the real AdMob SDK: a reward.
package com.google.android.gms.ads.reward;
public interface RewardItem {
    String getType();
    int getAmount();
}
