// Stand-in, not the real Tapjoy SDK: connect callbacks.
package com.tapjoy;
public interface TJConnectListener {
    void onConnectSuccess();
    void onConnectFailure();
}
