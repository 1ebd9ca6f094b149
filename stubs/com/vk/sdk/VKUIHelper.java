// Stand-in, not the real VK SDK: tracks the top activity.
package com.vk.sdk;
import android.app.Activity;
import android.content.Intent;
public class VKUIHelper {
    private static Activity top;
    public static void onCreate(Activity a) { top = a; }
    public static void onResume(Activity a) { top = a; }
    public static void onDestroy(Activity a) { if (top == a) top = null; }
    public static Activity getTopActivity() { return top; }
    /**
     * Both onActivityResult forms do nothing here; the VK SDK finishes logins through them.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public static void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {}
}
