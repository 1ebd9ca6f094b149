// Stand-in, not the real VK SDK: answers at once, echoing the request.
package com.vk.sdk.api;
import com.vk.sdk.VKSdk;
import org.json.JSONObject;
public class VKRequest {
    private static int lastPostId;
    private final String method;
    private final VKParameters params;
    public VKRequest(String method, VKParameters params) { this.method = method; this.params = params; }
    /**
     * Answers synchronously, echoing method and params beside a counted post_id; the VK SDK calls
     * its server instead.
     */
    public void executeWithListener(VKRequestListener l) {
        if (!VKSdk.isLoggedIn()) {
            l.onError(new VKError("not authorized"));
            return;
        }
        VKResponse r = new VKResponse();
        try {
            r.json = new JSONObject().put("response", new JSONObject().put("post_id", ++lastPostId).put("method", method)
                    .put("params", new JSONObject(params == null ? new VKParameters() : params)));
        } catch (Exception e) {
            l.onError(new VKError(e.getMessage()));
            return;
        }
        l.onComplete(r);
    }
    public static abstract class VKRequestListener {
        public void onComplete(VKResponse response) {}
        public void onError(VKError error) {}
    }
}
