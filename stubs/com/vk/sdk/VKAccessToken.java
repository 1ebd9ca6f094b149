// Stand-in, not the real VK SDK: a token.
package com.vk.sdk;
public class VKAccessToken {
    public String accessToken;
}
