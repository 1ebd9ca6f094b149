// Stand-in, not the real VK SDK: login callbacks.
package com.vk.sdk;
import com.vk.sdk.api.VKError;
public abstract class VKSdkListener {
    public abstract void onAccessDenied(VKError authorizationError);
    public abstract void onReceiveNewToken(VKAccessToken newToken);
}
