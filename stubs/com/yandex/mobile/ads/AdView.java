// Stand-in, not the real Yandex ads SDK: an empty FrameLayout that takes no room; loads answer "no fill".
package com.yandex.mobile.ads;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
public class AdView extends FrameLayout {
    private String blockId;
    private AdSize adSize;
    private AdEventListener listener;
    public AdView(Context c) { super(c); }
    public void setBlockId(String id) { blockId = id; }
    public void setAdSize(AdSize size) { adSize = size; }
    public void setAdEventListener(AdEventListener l) { listener = l; }
    /**
     * Every loadAd posts onAdFailedToLoad with NO_FILL to the main thread; no ad is ever shown.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.Code.NO_FILL, "no fill"));
            }
        });
    }
    public void resume() {}
    public void pause() {}
    public void destroy() { listener = null; }
}
