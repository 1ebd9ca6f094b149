/*
 * Hosts banner and rewarded-video advertising for fragments built on it, and creates the coins
 * billing manager they share. onCreateView first makes the billing manager and the video helper;
 * onViewCreated then binds the ad container and puts a Yandex banner in it, which is swapped for a
 * Google banner if the Yandex ad fails to load. The resume, pause and destroy callbacks pass
 * through to both banners and the video helper. The billing manager is also released on destroy.
 * The class stays abstract, so subclasses supply getBaseActionWorker for WorkerDelegate.
 */
package ru.brivinor.auto.ui.base.fragments;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

import ru.brivinor.auto.R;
import ru.brivinor.auto.banners.GoogleAdView;
import ru.brivinor.auto.banners.YandexAdView;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.server.billing.BillingCoinsManager;
import ru.brivinor.auto.utils.AdmobVideoUtils;

public abstract class BaseAdsFragment extends BaseRxFragment implements WorkerDelegate {

    private static final String TAG = BaseAdsFragment.class.getSimpleName();

    /**
     * Optional binding: layouts without this id leave it null, so every ad method checks it before
     * touching it.
     */
    @Nullable
    @BindView(R.id.reklama_online)
    RelativeLayout mReklamaOnline;

    public BillingCoinsManager mBillingCoinsManager;
    AdmobVideoUtils mAdmobVideoUtils;

    private final GoogleAdView googleAdView = new GoogleAdView();
    /**
     * Only a load failure is handled; it replaces the Yandex banner with the Google one, and all
     * other ad events are ignored.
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
        public void onAdClosed() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdOpened() {

        }
    });

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing manager is reused; a new one is built with this fragment as its second
        // argument.
        if (mBillingCoinsManager == null) {
            mBillingCoinsManager = new BillingCoinsManager(getActivity(), this);
        }
        // The video helper is rebuilt and set up on every onCreateView, using whichever billing
        // manager is current.
        mAdmobVideoUtils = new AdmobVideoUtils(getActivity(), mBillingCoinsManager);
        mAdmobVideoUtils.setupVideoAds();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before initializeAdMob, or mReklamaOnline would still be null and no
        // banner would be shown.
        ButterKnife.bind(this, view);

        initializeAdMob();
    }

    private void initializeAdMob() {
        // A banner is placed only when the container and root view exist and the stored ads state
        // is false.
        if (mReklamaOnline != null &&
                getView() != null &&
                !SharedPreferencesManager.getADSState(getActivity().getApplicationContext())) {
            mReklamaOnline.removeAllViews();
            mReklamaOnline.addView(yandexAdView.getView(getActivity()));
        }
    }

    /**
     * The preference is not re-checked here; the only caller is the Yandex failure callback, which
     * follows initializeAdMob.
     */
    private void loadGoogleAd() {
        if (mReklamaOnline != null && getView() != null) {
            mReklamaOnline.removeAllViews();
            mReklamaOnline.addView(googleAdView.getView(getActivity()));
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        yandexAdView.resume();
        googleAdView.resume();
        // Assumes onCreateView has already run, since that is where mAdmobVideoUtils is created.
        mAdmobVideoUtils.resume();
        super.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        yandexAdView.pause();
        googleAdView.pause();
        mAdmobVideoUtils.pause();
        super.onPause();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        yandexAdView.destroy();
        googleAdView.destroy();
        mAdmobVideoUtils.destroy();
        // Ads and video are torn down first, then the billing manager, and only then the
        // superclass.
        mBillingCoinsManager.OnDestroy();
        super.onDestroy();
    }

    public void displayVideoAds() {
        mAdmobVideoUtils.displayVideoAds();
    }
}
