// Stand-in, not the real Google Analytics v2: does nothing, sends nothing.
package com.google.analytics.tracking.android;
import android.app.Activity;
public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();
    public static EasyTracker getInstance() { return INSTANCE; }
    public void activityStart(Activity a) {}
    public void activityStop(Activity a) {}
}
