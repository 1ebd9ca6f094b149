// Stand-in, not the real Play Games: a fixed player id.
package com.google.android.gms.games;
import com.google.android.gms.common.api.GoogleApiClient;
public class Players {
    public String getCurrentPlayerId(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        return "player_me";
    }
}
