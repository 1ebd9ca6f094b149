// Stand-in, not the real Yandex ads SDK: banner callbacks.
package com.yandex.mobile.ads;
public interface AdEventListener {
    void onAdLoaded();
    void onAdFailedToLoad(AdRequestError error);
    void onAdClosed();
    void onAdLeftApplication();
    void onAdOpened();
}
