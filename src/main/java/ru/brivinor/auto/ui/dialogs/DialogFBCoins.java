/*
 * Shows a dialog with a Facebook login/logout toggle and a share action that rewards coins. show
 * builds the dialog, stores the activity and menu fragment, takes the FacebookManager from the
 * activity, and sets the login label. Clicks go through one onClick: sharing is refused with a
 * toast until the user is logged in. Each login or logout result refreshes the label, and a
 * successful share adds coins through the menu fragment's worker.
 */
package ru.brivinor.auto.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ru.brivinor.auto.R;
import ru.brivinor.auto.server.facebook.FacebookManager;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.menu.MenuFragment;

public class DialogFBCoins implements View.OnClickListener {

    private RelativeLayout mLoginView;
    private RelativeLayout mShareView;

    private FacebookManager mFBCoinsManager;
    private StartActivity mActivity;
    private MenuFragment mMenuFragment;

    /**
     * Must be called before any click arrives, because onClick and initializeStates read the
     * fields assigned here.
     */
    public void show(StartActivity _activity, MenuFragment menuFragment) {
        mActivity = _activity;
        mMenuFragment = menuFragment;

        final Dialog dialogCoins = new Dialog(mActivity);
        dialogCoins.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCoins.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCoins.setContentView(R.layout.dialog_fb_coins);
        dialogCoins.setCancelable(true);
        dialogCoins.show();

        mLoginView = (RelativeLayout) dialogCoins.findViewById(R.id.rlContainerLogin_DFC);
        mShareView = (RelativeLayout) dialogCoins.findViewById(R.id.rlContainerShare_DFC);

        dialogCoins.findViewById(R.id.imCloseCoinsPay_DFC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
            }
        });

        mLoginView.setOnClickListener(this);
        mShareView.setOnClickListener(this);

        // The manager is fetched after the listeners are attached but before initializeStates,
        // which needs it to pick the label.
        mFBCoinsManager = _activity.getFacebookManager();

        initializeStates();
    }

    /**
     * The login row's label reflects the current session: it shows logout when logged in and login
     * otherwise.
     */
    private void initializeStates() {
        if (mFBCoinsManager.isLoggedIn()) {
            ((TextView) mLoginView.findViewById(R.id.tvLoginValue_DFC)).setText(R.string.logout);
        } else {
            ((TextView) mLoginView.findViewById(R.id.tvLoginValue_DFC)).setText(R.string.login);
        }
    }

    @Override
    public void onClick(View v) {
        // While logged out, only the login row does anything; a tap on the share row shows the
        // not-authorized toast instead.
        if (!mFBCoinsManager.isLoggedIn() && v.getId() != R.id.rlContainerLogin_DFC) {
            Toast.makeText(mActivity, R.string.no_authorized, Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.rlContainerLogin_DFC: {
                    if (!mFBCoinsManager.isLoggedIn()) {
                        // Both login and logout refresh the label whatever the result state, so it
                        // always matches isLoggedIn afterwards.
                        mFBCoinsManager.login(new FacebookManager.IFacebookCallback() {
                            @Override
                            public void resultState(boolean state) {
                                initializeStates();
                            }
                        });
                    } else {
                        mFBCoinsManager.logout(new FacebookManager.IFacebookCallback() {
                            @Override
                            public void resultState(boolean state) {
                                initializeStates();
                            }
                        });
                    }
                    break;
                }
                case R.id.rlContainerShare_DFC: {
                    mFBCoinsManager.share(new FacebookManager.IFacebookCallback() {
                        @Override
                        public void resultState(boolean state) {
                            if (state) {
                                // A confirmed share adds a fixed 30 coins. A failed share shows a
                                // longer error toast and gives nothing.
                                mMenuFragment.getBaseActionWorker().changeScoreCoins(30);
                                Toast.makeText(mActivity, mActivity.getString(R.string.succes_share_fb), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mActivity, mActivity.getString(R.string.error_posting), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    break;
                }
            }
        }
    }
}
