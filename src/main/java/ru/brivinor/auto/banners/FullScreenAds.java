/*
 * Loads a Google interstitial ad on request and shows it as soon as it loads, first telling an
 * optional AdsListener whether the load succeeded or failed. showInterstitial also sets the shared
 * isAfterShowTapJoy flag. isShowAds consumes that flag on its next call to skip one showing.
 * isShowAds combines that flag with isShowChartBoost and the saved ad-removal state to decide
 * whether an ad should be shown.
 */
package ru.brivinor.auto.banners;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ru.brivinor.auto.R;
import ru.brivinor.auto.TheApplication;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;

public class FullScreenAds {

    /**
     * May stay null; both ad callbacks check it before use.
     */
    AdsListener mAdsListener;

    private InterstitialAd googleAd;

    private Context mContext;

    public FullScreenAds(Context _activity) {
        mContext = _activity;
        googleAd = new InterstitialAd(_activity);
        googleAd.setAdUnitId(_activity.getString(R.string.admob_page_id));
        googleAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (mAdsListener != null) {
                    mAdsListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mAdsListener != null) {
                    mAdsListener.onAdLoaded();
                }
                // The ad is shown whether or not a listener is set.
                googleAd.show();
            }
        });
    }

    /**
     * Запрашивает полноформатную рекламу которая будет
     * показана в случае если будет загружена
     */
    public void showInterstitial() {
        // The flag is set before the request, so it holds even if the load later fails.
        GlobalBannerConstatnts.isAfterShowTapJoy = true;
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("00D9A5FC36F049004EB05E3867F14BCE")
                .build();
        googleAd.loadAd(request);
    }

    /**
     * Устанавливает реализованный слушатель
     *
     * @param _AdsListener - слушатель для рекламы
     */
    public void setAdsListener(AdsListener _AdsListener) {
        mAdsListener = _AdsListener;
    }

    /**
     * Метод выполняет проверку на полностью готовое выполнение события
     *
     * @return - Возращаем true в случае если выполнены все условия для события, либо false
     */
    public boolean isShowAds() {
        // Trace: isShowChartBoost true, isAfterShowTapJoy false and no saved ad removal gives
        // true. If isAfterShowTapJoy is true, the flag is cleared and false is returned once, so
        // the next call can return true.
        boolean isShow = false;
        if (GlobalBannerConstatnts.isShowChartBoost) {
            if (!GlobalBannerConstatnts.isAfterShowTapJoy) {
                boolean isADS = SharedPreferencesManager.getADSState(TheApplication.getContext());
                if (!isADS) {
                    isShow = true;
                } else {
                    // After ad removal is found, isShowChartBoost is switched off, so later calls
                    // return false without reading preferences again.
                    GlobalBannerConstatnts.isShowChartBoost = false;
                }
            } else {
                GlobalBannerConstatnts.isAfterShowTapJoy = false;
            }
        }
        return isShow;
    }

    public interface AdsListener {

        void onAdLoaded();

        void onAdFailedToLoad();
    }
}
