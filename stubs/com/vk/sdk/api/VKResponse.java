// Stand-in, not the real VK SDK: a response.
package com.vk.sdk.api;
import org.json.JSONObject;
public class VKResponse {
    public JSONObject json;
}
