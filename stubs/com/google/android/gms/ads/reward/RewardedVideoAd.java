// Stand-in, not the real AdMob SDK: keeps its listener; loads answer "no fill".
package com.google.android.gms.ads.reward;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    public void setRewardedVideoAdListener(RewardedVideoAdListener l) { listener = l; }
    public RewardedVideoAdListener getRewardedVideoAdListener() { return listener; }
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); }
        });
    }
    public boolean isLoaded() { return false; }
    public void show() {} // never loaded: nothing to show
    public void destroy(Context c) {}
    public void pause(Context c) {}
    public void resume(Context c) {}
}
