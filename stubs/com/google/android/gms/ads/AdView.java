// Stand-in, not the real AdMob SDK: a grey placeholder banner; loads answer "no fill".
package com.google.android.gms.ads;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
/**
 * Extends TextView so it can show a label; the real AdView is a ViewGroup holding the rendered ad.
 */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    public AdView(Context c) { super(c); }
    public void setAdSize(AdSize size) { adSize = size; }
    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdListener(AdListener l) { listener = l; }
    public void loadAd(AdRequest request) {
        setText("AdMob " + adUnitId);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL); }
        });
    }
    public void resume() {}
    public void pause() {}
    public void destroy() { listener = null; }
}
