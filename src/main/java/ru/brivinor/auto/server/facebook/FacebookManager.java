/*
 * Wraps the Facebook SDK for login, logout and sharing a link to the game, reporting each outcome
 * to an IFacebookCallback as a boolean. init must run first: it initialises the SDK and creates
 * the callback manager that login results pass through. The activity must forward its
 * onActivityResult here, or login never reports back. ResultCallback turns the SDK's success,
 * cancel and error callbacks into true or false.
 */
package ru.brivinor.auto.server.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.Collections;

import ru.brivinor.auto.R;

/**
 * Вход в Facebook и публикация ссылки на игру
 */
public class FacebookManager {

    private Activity mActivity;
    private CallbackManager mCallbackManager;

    public void init(Activity activity) {
        mActivity = activity;
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
    }

    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    public void login(final IFacebookCallback callback) {
        // The callback is registered before the login screen starts, so the result delivered
        // through onActivityResult has a receiver.
        LoginManager.getInstance().registerCallback(mCallbackManager, new ResultCallback<LoginResult>(callback));
        // Publish permission is requested because share posts through the API without a dialog.
        LoginManager.getInstance().logInWithPublishPermissions(mActivity, Collections.singletonList("publish_actions"));
    }

    public void logout(IFacebookCallback callback) {
        LoginManager.getInstance().logOut();
        // Logout has no asynchronous step, so success is reported at once.
        callback.resultState(true);
    }

    public void share(IFacebookCallback callback) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(mActivity.getString(R.string.more_games_link)))
                .build();
        // Posts with the current access token instead of opening a dialog, so the user should
        // already be logged in with publish permission. The outcome reaches the caller through
        // ResultCallback.
        ShareApi.share(content, new ResultCallback<Sharer.Result>(callback));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the activity's onActivityResult; it routes the login result to the
        // registered callback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Передаёт итог операции Facebook: true - успех, false - отмена или ошибка
     */
    private static class ResultCallback<T> implements FacebookCallback<T> {

        private final IFacebookCallback mCallback;

        ResultCallback(IFacebookCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onSuccess(T result) {
            mCallback.resultState(true);
        }

        @Override
        public void onCancel() {
            mCallback.resultState(false);
        }

        @Override
        public void onError(FacebookException error) {
            // Errors and cancellations both map to false, so callers cannot tell them apart.
            mCallback.resultState(false);
        }
    }

    public interface IFacebookCallback {
        void resultState(boolean state);
    }
}
