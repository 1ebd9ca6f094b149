// Stand-in, not the real Facebook SDK: remembers it was initialized.
package com.facebook;
import android.content.Context;
public class FacebookSdk {
    private static boolean initialized;
    public static void sdkInitialize(Context c) { initialized = true; }
    public static boolean isInitialized() { return initialized; }
}
