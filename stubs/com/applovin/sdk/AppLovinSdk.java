// Stand-in, not the real AppLovin SDK: remembers it was initialized.
package com.applovin.sdk;
import android.content.Context;
public class AppLovinSdk {
    private static boolean initialized;
    public static void initializeSdk(Context c) { initialized = true; }
}
