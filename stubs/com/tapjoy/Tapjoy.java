// Stand-in, not the real Tapjoy SDK: connects at once; the balance stays 0.
package com.tapjoy;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Hashtable;
public class Tapjoy {
    private static boolean connected;
    private static int balance;
    private static TJEarnedCurrencyListener earnedListener;
    private static TJVideoListener videoListener;
    public static void onActivityStart(Activity a) {}
    public static void onActivityStop(Activity a) {}
    public static void setGcmSender(String id) {}
    public static void setPushNotificationDisabled(boolean d) {}
    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener l) { earnedListener = l; }
    public static void setVideoListener(TJVideoListener l) { videoListener = l; }
    public static boolean isConnected() { return connected; }
    public static void connect(Context c, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener l) {
        connected = true;
        if (l != null) post(new Runnable() { public void run() { l.onConnectSuccess(); } });
    }
    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener l) {
        final boolean ok = connected;
        post(new Runnable() { public void run() {
            if (ok) l.onGetCurrencyBalanceResponse("currency", balance);
            else l.onGetCurrencyBalanceResponseFailure("not connected");
        } });
    }
    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
