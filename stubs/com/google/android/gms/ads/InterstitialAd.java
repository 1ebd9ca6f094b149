// Stand-in, not the real AdMob SDK: every load answers "no fill".
package com.google.android.gms.ads;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    public InterstitialAd(Context c) {}
    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdListener(AdListener l) { listener = l; }
    public AdListener getAdListener() { return listener; }
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); }
        });
    }
    public boolean isLoaded() { return false; }
    public void show() {} // never loaded: nothing to show
}
