// Stand-in, not the real Tapjoy SDK: connects at once; the balance grows only when a test completes a video,
// and a balance request reports the growth since the last one to the earned-currency listener.
package com.tapjoy;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Hashtable;
public class Tapjoy {
    private static boolean connected;
    private static int balance, reported;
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
            if (!ok) {
                l.onGetCurrencyBalanceResponseFailure("not connected");
                return;
            }
            if (balance > reported && earnedListener != null) earnedListener.onEarnedCurrency("currency", balance - reported);
            reported = balance;
            l.onGetCurrencyBalanceResponse("currency", balance);
        } });
    }
    /** For a test that plays the network: a video plays to the end and earns this much. */
    public static void completeVideo(int earned) {
        balance += earned;
        videoListener.onVideoComplete();
    }
    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
