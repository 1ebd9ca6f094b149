// Stand-in, not the real Tapjoy SDK: content requests answer "no fill".
package com.tapjoy;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }
    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onRequestFailure(TJPlacement.this, new TJError(204, "no fill"));
            }
        });
    }
    public void showContent() {} // no content is ever ready
    public String getName() { return name; }
}
