/*
 * Wraps one AdMob rewarded-video ad for an activity and credits each reward to the billing
 * manager's coin score. setupVideoAds must run first: it initialises MobileAds, obtains the
 * rewarded instance, installs the listener and starts the first load, while displayVideoAds,
 * pause, resume and destroy all dereference mAd, which is null until then. A shown ad is not
 * reloaded by the listener, so the next displayVideoAds call finds it unloaded and starts a new
 * load instead of showing.
 */
package ru.brivinor.auto.utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ru.brivinor.auto.R;
import ru.brivinor.auto.banners.GlobalBannerConstatnts;
import ru.brivinor.auto.server.billing.BillingCoinsManager;

@SuppressWarnings("FieldCanBeLocal")
public class AdmobVideoUtils {
    private static final String TAG = AdmobVideoUtils.class.getSimpleName();

    /**
     * Set once in the constructor and package-private; mAd stays null until setupVideoAds.
     */
    Activity mActivity;
    RewardedVideoAd mAd;
    BillingCoinsManager mBillingCoinsManager;

    public AdmobVideoUtils(Activity activity, BillingCoinsManager billingCoinsManager) {
        mActivity = activity;
        mBillingCoinsManager = billingCoinsManager;
    }

    public void setupVideoAds() {
        MobileAds.initialize(mActivity.getApplicationContext(),
                mActivity.getString(R.string.google_admob_appid));
        mAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        RewardedVideoAdListener videoListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward amount comes from the ad unit.
                mBillingCoinsManager.changeScore(rewardItem.getAmount());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Only the error code is logged; no new load starts until displayVideoAds is
                // called.
                Log.e(TAG, "onRewardedVideoAdFailedToLoad: " + i);
            }
        };
        mAd.setRewardedVideoAdListener(videoListener);
        loadAd();
    }

    private void loadAd() {
        AdRequest request = new AdRequest.Builder().
                addTestDevice("00D9A5FC36F049004EB05E3867F14BCE").build();
        mAd.loadAd(mActivity.getString(R.string.google_admob_video_ads), request);
    }

    public void displayVideoAds() {
        // When no ad is ready this call only starts a load and shows nothing, so the user must
        // call again once loading finishes.
        if (mAd.isLoaded()) {
            // Same static flag that MenuFragment raises before opening a browser.
            GlobalBannerConstatnts.isAfterShowTapJoy = true;
            mAd.show();
        } else
            loadAd();
    }

    public void destroy() {
        mAd.destroy(mActivity);
    }

    public void pause() {
        mAd.pause(mActivity);
    }

    public void resume() {
        mAd.resume(mActivity);
    }

}
