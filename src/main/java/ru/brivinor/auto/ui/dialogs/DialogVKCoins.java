/*
 * Shows a dialog with a VK login row and a share row. The login row toggles the VK session, and
 * once logged in the share row posts a wall message and credits 30 coins through the menu
 * fragment's worker. show() must run first: it stores the activity and fragment, builds the
 * dialog, wires both rows to this listener and hooks the VK SDK so that each login answer relabels
 * the login row. The label is read from VKSdk.isLoggedIn() every time, so the SDK holds the login
 * state, not this class.
 */
package ru.brivinor.auto.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import ru.brivinor.auto.R;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.menu.MenuFragment;

/**
 * VK login and wall post dialog. A successful post adds coins through the menu fragment's
 * action worker.
 */
public class DialogVKCoins implements View.OnClickListener {

    /**
     * Coins added per successful wall post; CoinsAndSocialTest expects a starting balance of 100
     * to read 130 after one share.
     */
    private static final int SHARE_COINS = 30;

    private RelativeLayout mLoginView;
    private StartActivity mActivity;
    private MenuFragment mMenuFragment;

    public void show(StartActivity _activity, MenuFragment menuFragment) {
        mActivity = _activity;
        mMenuFragment = menuFragment;

        final Dialog dialogCoins = new Dialog(mActivity);
        dialogCoins.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's own drawing visible around
        // the content.
        dialogCoins.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCoins.setContentView(R.layout.dialog_vk_coins);
        dialogCoins.setCancelable(true);
        dialogCoins.show();

        mLoginView = (RelativeLayout) dialogCoins.findViewById(R.id.rlContainerLogin_DVC);
        dialogCoins.findViewById(R.id.imCloseCoinsPay_DVC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
            }
        });
        // The login and share rows share this listener, and onClick tells them apart by view id.
        mLoginView.setOnClickListener(this);
        dialogCoins.findViewById(R.id.rlContainerShare_DVC).setOnClickListener(this);

        // Either login answer refreshes the login row.
        VKSdk.initialize(new VKSdkListener() {
            @Override
            public void onAccessDenied(VKError authorizationError) {
                initializeStates();
            }

            @Override
            public void onReceiveNewToken(VKAccessToken newToken) {
                initializeStates();
            }
        }, mActivity.getString(R.string.vk_app_id));

        // Sets the label for the state at opening, before any login answer arrives through the
        // listener.
        initializeStates();
    }

    private void initializeStates() {
        ((TextView) mLoginView.findViewById(R.id.tvLoginValue_DVC)).setText(VKSdk.isLoggedIn() ? R.string.logout : R.string.login);
    }

    @Override
    public void onClick(View v) {
        // While logged out, only the login row works.
        if (!VKSdk.isLoggedIn() && v.getId() != R.id.rlContainerLogin_DVC) {
            Toast.makeText(mActivity, R.string.no_authorized, Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.rlContainerLogin_DVC) {
            if (VKSdk.isLoggedIn()) {
                VKSdk.logout();
                initializeStates();
            } else {
                VKSdk.authorize("wall");
            }
        } else {
            // Any other clicked view reaches here only while logged in. Coins are credited only in
            // onComplete, so a failed post changes nothing except showing the error toast.
            new VKRequest("wall.post", VKParameters.from("message", mActivity.getString(R.string.vk_post_message)))
                    .executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {
                            // Goes through the fragment's worker so the menu coin text refreshes
                            // along with the saved balance.
                            mMenuFragment.getBaseActionWorker().changeScoreCoins(SHARE_COINS);
                            Toast.makeText(mActivity, R.string.succes_share_vk, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(VKError error) {
                            Toast.makeText(mActivity, R.string.error_posting, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }
}
