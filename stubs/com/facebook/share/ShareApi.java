// Stand-in, not the real Facebook SDK: posts at once while logged in.
package com.facebook.share;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;
public class ShareApi {
    private static int lastPostId;
    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        if (AccessToken.getCurrentAccessToken() == null) callback.onError(new FacebookException("not logged in"));
        else callback.onSuccess(new Sharer.Result(String.valueOf(++lastPostId)));
    }
}
