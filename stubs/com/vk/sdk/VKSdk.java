// Stand-in, not the real VK SDK: logs in at once.
package com.vk.sdk;
import java.util.UUID;
/**
 * authorize grants a random token instantly; no VK login screen appears.
 */
public class VKSdk {
    private static VKSdkListener listener;
    private static VKAccessToken token;
    public static void initialize(VKSdkListener l, String appId) { listener = l; }
    public static void authorize(String... scope) {
        token = new VKAccessToken();
        token.accessToken = UUID.randomUUID().toString();
        if (listener != null) listener.onReceiveNewToken(token);
    }
    public static void logout() { token = null; }
    public static boolean isLoggedIn() { return token != null; }
}
