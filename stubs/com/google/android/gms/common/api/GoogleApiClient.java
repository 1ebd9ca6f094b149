// Stand-in, not the real Play services: connects at once.
package com.google.android.gms.common.api;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;
/**
 * Unlike Play services, connect never fails and sets the client connected before onConnected is
 * posted; failure listeners, APIs and scopes are ignored.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
    private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
    private boolean connected;
    public void connect() {
        if (connected) return;
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { for (ConnectionCallbacks c : callbacks) c.onConnected(null); }
        });
    }
    public void disconnect() { connected = false; }
    public boolean isConnected() { return connected; }
    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();
        public Builder(Context c) {}
        public Builder addConnectionCallbacks(ConnectionCallbacks c) { client.callbacks.add(c); return this; }
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { return this; } // never fails
        public Builder addApi(Api api) { return this; }
        public Builder addScope(Scope scope) { return this; }
        public GoogleApiClient build() { return client; }
    }
}
