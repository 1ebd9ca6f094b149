// Stand-in, not the real Tapjoy SDK: video callbacks.
package com.tapjoy;
public interface TJVideoListener {
    void onVideoStart();
    void onVideoError(int statusCode);
    void onVideoComplete();
}
