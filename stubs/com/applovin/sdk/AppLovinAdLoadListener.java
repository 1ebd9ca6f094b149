// Stand-in, not the real AppLovin SDK: load callbacks.
package com.applovin.sdk;
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
