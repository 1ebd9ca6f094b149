// Stand-in, not the real Play Games: message callback.
package com.google.android.gms.games.multiplayer.realtime;
public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
