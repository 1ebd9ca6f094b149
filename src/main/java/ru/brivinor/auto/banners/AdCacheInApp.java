/*
 * Loads a Google interstitial ad on request and shows it the moment it finishes loading. onCreate
 * must run before showInterstitial, because it stores the activity and builds the ad with its
 * listener.
 */
package ru.brivinor.auto.banners;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ru.brivinor.auto.R;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;

/**
 * Полноэкранная реклама Google, которая показывается сразу после загрузки.
 */
public class AdCacheInApp {

    private InterstitialAd googleAd;

    private Activity mAcivity;

    public void onCreate(Activity _activity) {
        mAcivity = _activity;
        googleAd = new InterstitialAd(_activity);
        googleAd.setAdUnitId(_activity.getString(R.string.admob_page_id));
        googleAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load only calls super, so nothing is shown or retried.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                googleAd.show();
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void showInterstitial() {
        // A request is made only when ad removal has not been saved and the watched position is
        // above 10. For example, position 11 loads an ad and 10 does not. The shared
        // isAfterShowTapJoy flag is set only when a load is actually requested.
        if (!SharedPreferencesManager.getADSState(mAcivity.getApplicationContext()) && SharedPreferencesManager.getWatchedPosition(mAcivity.getApplicationContext()) > 10) {
            GlobalBannerConstatnts.isAfterShowTapJoy = true;
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice("00D9A5FC36F049004EB05E3867F14BCE")
                    .build();
            googleAd.loadAd(request);
        }
    }

    public void onDestroy() {
    }
}
