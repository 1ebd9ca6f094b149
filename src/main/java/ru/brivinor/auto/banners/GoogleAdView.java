package ru.brivinor.auto.banners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ru.brivinor.auto.R;

/**
 * Баннер Google: создаётся и загружается при первом запросе вида, затем переходит на новый экран
 */
public class GoogleAdView {

    private AdView mAdView;

    public View getView(Context context) {
        if (mAdView == null) {
            mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(context.getString(R.string.admob_banner_id));
            mAdView.loadAd(new AdRequest.Builder().build());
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
