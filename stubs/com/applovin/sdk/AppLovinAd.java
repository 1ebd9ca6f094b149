// Stand-in, not the real AppLovin SDK: an ad.
package com.applovin.sdk;
public interface AppLovinAd {}
