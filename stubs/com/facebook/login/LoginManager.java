// Stand-in, not the real Facebook SDK: logs in at once.
package com.facebook.login;
import android.app.Activity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.UUID;
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    public static LoginManager getInstance() { return INSTANCE; }
    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> c) { callback = c; }
    /**
     * Ignores activity and permissions; the real SDK shows a login screen and answers later via
     * CallbackManager.
     */
    public void logInWithPublishPermissions(Activity a, Collection<String> permissions) {
        AccessToken t = new AccessToken(UUID.randomUUID().toString());
        AccessToken.setCurrentAccessToken(t);
        if (callback != null) callback.onSuccess(new LoginResult(t));
    }
    public void logOut() { AccessToken.setCurrentAccessToken(null); }
}
