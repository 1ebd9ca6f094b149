package ru.brivinor.auto.banners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

import ru.brivinor.auto.R;

/**
 * Баннер Яндекса: создаётся и загружается при первом запросе вида, затем переходит на новый экран, о результате сообщает слушателю
 */
public class YandexAdView {

    private final AdEventListener mAdEventListener;
    private AdView mAdView;

    public YandexAdView(AdEventListener adEventListener) {
        mAdEventListener = adEventListener;
    }

    public View getView(Context context) {
        if (mAdView == null) {
            mAdView = new AdView(context);
            mAdView.setBlockId(context.getString(R.string.yandex_block_id));
            mAdView.setAdSize(AdSize.BANNER_320x50);
            mAdView.setAdEventListener(mAdEventListener);
            mAdView.loadAd(AdRequest.builder().build());
        } else if (mAdView.getParent() != null) {
            // A new screen takes the banner from the screen it was shown on before.
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        return mAdView;
    }

    public void resume() {
        if (mAdView != null) mAdView.resume();
    }

    public void pause() {
        if (mAdView != null) mAdView.pause();
    }

    public void destroy() {
        if (mAdView != null) mAdView.destroy();
    }
}
