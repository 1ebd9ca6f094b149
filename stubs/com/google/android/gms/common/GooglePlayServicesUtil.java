// Stand-in, not the real Play services: always available.
package com.google.android.gms.common;
import android.content.Context;
public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context c) { return ConnectionResult.SUCCESS; }
}
