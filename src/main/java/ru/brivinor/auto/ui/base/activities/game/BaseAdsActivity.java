/*
 * Adds banner, interstitial and rewarded-video advertising on top of the social activity layer.
 * setContentView binds the banner slot; when the stored ads state is false the slot gets a Yandex
 * banner, and a Yandex load failure swaps in a Google banner. onCreate builds the full-screen ad
 * helper with this activity as its listener, so the load callbacks in BaseSocialActivity close the
 * progress dialog. It also builds a separate coins billing manager that the video helper credits
 * through. The lifecycle methods forward pause, resume and destroy to the ad views and the video
 * helper, and each resume may show an interstitial.
 */
package ru.brivinor.auto.ui.base.activities.game;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.tapjoy.Tapjoy;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

import ru.brivinor.auto.R;
import ru.brivinor.auto.banners.FullScreenAds;
import ru.brivinor.auto.banners.GlobalBannerConstatnts;
import ru.brivinor.auto.banners.GoogleAdView;
import ru.brivinor.auto.banners.YandexAdView;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.server.billing.BillingCoinsManager;
import ru.brivinor.auto.ui.base.fragments.WorkerDelegate;
import ru.brivinor.auto.utils.AdmobVideoUtils;

/**
 * Базовый Ads Activity
 */

public abstract class BaseAdsActivity extends BaseSocialActivity implements WorkerDelegate {

    /**
     * Created in onCreate, so it is null before that point.
     */
    private FullScreenAds mFullScreenAds;
    public FullScreenAds getFullScreenAds() {
        return mFullScreenAds;
    }

    private final GoogleAdView googleAdView = new GoogleAdView();
    /**
     * Only the failure callback acts: it replaces the Yandex banner with a Google one.
     */
    private final YandexAdView yandexAdView = new YandexAdView(new AdEventListener() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            loadGoogleAd();
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLeftApplication() {
        }
    });

    private BillingCoinsManager mBillingCoinsManager;

    private AdmobVideoUtils mAdmobVideoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFullScreenAds = new FullScreenAds(this);
        mFullScreenAds.setAdsListener(this);

        GlobalBannerConstatnts.isShowChartBoost = false;

        // This is separate from BaseSocialActivity's mBillingManager, and it is the manager video
        // rewards go through. onDestroy releases it.
        if (mBillingCoinsManager == null)
            mBillingCoinsManager = new BillingCoinsManager(this, this);
        mAdmobVideoUtils = new AdmobVideoUtils(this, mBillingCoinsManager);
        mAdmobVideoUtils.setupVideoAds();
    }

    /**
     * Bound by ButterKnife in setContentView, so any layout passed there must contain this id.
     */
    @BindView(R.id.reklama)
    LinearLayout mReklama;

    /**
     * Each call rebinds the views and runs the banner setup again on the new layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ButterKnife.bind(this);
        initializeAdMob();
    }

    /**
     * removeAllViews runs before the add, so repeated calls never stack banners. When the stored
     * state is true, the slot keeps whatever the layout put in it.
     */
    private void initializeAdMob() {
        boolean isShowAds = SharedPreferencesManager.getADSState(getApplicationContext());

        if (!isShowAds) {
            mReklama.removeAllViews();
            mReklama.addView(yandexAdView.getView(this));
        }
    }

    /**
     * Runs only after a Yandex failure and replaces the Yandex view in the same slot.
     */
    private void loadGoogleAd() {
        mReklama.removeAllViews();
        mReklama.addView(googleAdView.getView(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(this);
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onResume() {
        // Ad views resume before super.onResume, and the interstitial check runs after it, so
        // every return to the foreground may show one.
        yandexAdView.resume();
        googleAdView.resume();
        mAdmobVideoUtils.resume();
        super.onResume();
        showFullScreenAds();
    }

    @Override
    protected void onPause() {
        // Ad views pause before super.onPause, which is the reverse order of onResume.
        yandexAdView.pause();
        googleAdView.pause();
        mAdmobVideoUtils.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(this);
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    protected void onDestroy() {
        yandexAdView.destroy();
        googleAdView.destroy();
        mAdmobVideoUtils.destroy();
        // Releases this class's billing manager before super.onDestroy releases the one in
        // BaseSocialActivity.
        mBillingCoinsManager.OnDestroy();
        super.onDestroy();
    }

    public void displayVideoAds() {
        mAdmobVideoUtils.displayVideoAds();
    }

    protected void showFullScreenAds() {

        // The progress dialog opens before the interstitial is requested and is closed by
        // onAdLoaded or onAdFailedToLoad in BaseSocialActivity.
        boolean isShowAds = mFullScreenAds.isShowAds();
        if (isShowAds) {

            showProgressDialog(getString(R.string.loading));
            mFullScreenAds.showInterstitial();
        }
    }
}
