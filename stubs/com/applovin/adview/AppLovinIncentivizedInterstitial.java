// Stand-in, not the real AppLovin SDK: preloads answer "no fill" (204).
package com.applovin.adview;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
public class AppLovinIncentivizedInterstitial {
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdRewardListener rewardListener;
    public static AppLovinIncentivizedInterstitial create(Activity a) { return new AppLovinIncentivizedInterstitial(); }
    public void preload(AppLovinAdLoadListener l) {
        loadListener = l;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { if (loadListener != null) loadListener.failedToReceiveAd(204); }
        });
    }
    public boolean isAdReadyToDisplay() { return false; } // no ad is ever received
    /**
     * Only stores the listener; the real SDK displays the ad and reports rewards through it.
     */
    public void show(Activity a, AppLovinAdRewardListener l) { rewardListener = l; }
}
