// Stand-in, not the real AdMob SDK: banner sizes.
package com.google.android.gms.ads;
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(), BANNER = new AdSize();
    private AdSize() {}
}
