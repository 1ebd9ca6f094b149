// Stand-in, not the real Yandex ads SDK: a banner size.
package com.yandex.mobile.ads;
public final class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize();
    private AdSize() {}
}
