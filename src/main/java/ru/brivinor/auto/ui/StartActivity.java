/*
 * Hosts the game's screens in one fragment container. onCreate sets the layout, fonts and
 * app-state sync, places the menu fragment, handles notification intents, starts the notification
 * service and arms the rate prompt. Other screens call the public methods here to open an online
 * game fragment, show the VK or rate dialogs, or play a rewarded video whose coins are credited
 * through the menu fragment's worker. onActivityResult passes each result in turn to the menu
 * fragment's billing helper, the superclass, the waiting-room handling, VK and Facebook. The menu
 * fragment reference is shared state: the VK dialog and video rewards do nothing while it is null.
 */
package ru.brivinor.auto.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.util.VKUtil;

import hotchemi.android.rate.AppRate;

import java.util.Map;

import ru.brivinor.auto.R;
import ru.brivinor.auto.phone_managers.AppStateManagerUtil;
import ru.brivinor.auto.phone_managers.FontManager;
import ru.brivinor.auto.service.AppNotificationService;
import ru.brivinor.auto.service.notifications.HandleNotifyManager;
import ru.brivinor.auto.ui.base.activities.start.BaseStartGameActivity;
import ru.brivinor.auto.ui.dialogs.DialogRateOnline;
import ru.brivinor.auto.ui.dialogs.DialogVKCoins;
import ru.brivinor.auto.ui.game_online.OnlineGameFragment;
import ru.brivinor.auto.ui.menu.MenuFragment;

/**
 * Стартовый активити с папкой со всеми игровыми фрагментами
 * <p/>
 */

public class StartActivity extends BaseStartGameActivity {

    /**
     * Every fragment transaction in this class replaces the contents of this container, so only
     * one screen is shown at a time.
     */
    public final static int FRAGMENT_CONTAINER = R.id.fragment_container;
    public static final int VIEW_LAYOUT = R.layout.screen_start_frame;

    /**
     * Assigned only by setMenuFragment. The VK dialog, video rewards and billing result routing
     * all read it.
     */
    private MenuFragment mMenuFragment = null;
    private static final String TAG = StartActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VIEW_LAYOUT);

        // Fonts are configured after setContentView, so the views of the screen layout already
        // exist at this point.
        FontManager.configuringFont(this);
        AppStateManagerUtil.init(getApiClient(), this);

        // Runs on every create, including recreation, and each run puts a fresh menu fragment in
        // the container.
        setMenuFragment();
        handleIntentAndConfigNotifications();
        setupRateDialog();
    }

    /**
     * Writes each VK certificate fingerprint of this package to the error log, one entry per
     * fingerprint.
     */
    private void printFingerprints() {
        String[] fingerprints = VKUtil.getCertificateFingerprint(this, getPackageName());
        for (int i = 0; i < fingerprints.length; i++) {
            Log.e(TAG, "printFingerprints: " + fingerprints[i]);
        }
    }

    private void setupRateDialog() {
        // AppRate counts this launch in monitor() before the check. The prompt appears once the
        // app has been installed for at least 3 days and launched at least 10 times, and "later"
        // postpones it by 2 days.
        AppRate.with(this)
                .setInstallDays(3)
                .setLaunchTimes(10)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    private void handleIntentAndConfigNotifications() {
        // Runs the coins, VK and video notification handlers in that order, then starts
        // AppNotificationService. Starting a service that is already running delivers a new start
        // command to it but does not create a second instance.
        HandleNotifyManager.handleIntentAndConfigCoinsNotification(this);
        HandleNotifyManager.handleIntentAndConfigVKNotification(this);
        HandleNotifyManager.handleIntentAndConfigVideoNotification(this);
        startService(new Intent(this, AppNotificationService.class));
    }

    @Override
    protected void showOnlineGame() {
        // The base class hook always opens a game against real players, with bot set to false.
        showOnlineGameFragment(false);
    }

    public void showRateDialog() {
        DialogRateOnline.showRateDialog(this, this);
        // Clears isChoosed after opening the dialog, as the waiting-room result handling also
        // does.
        isChoosed = false;
    }

    public void upLeaderboard() {
        AppStateManagerUtil.updateOnlineProgressAppState();
    }

    /**
     * The bot flag reaches the fragment under the key "bot". Because the transaction goes on the
     * back stack, back returns to the menu. commitAllowingStateLoss lets it run even after the
     * state has been saved, for example from a result callback, but then the change can be lost if
     * the activity is restored.
     */
    public void showOnlineGameFragment(boolean bot) {
        OnlineGameFragment fragment = new OnlineGameFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("bot", bot);
        fragment.setArguments(arguments);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.push_left_in,
                        R.anim.push_left_out,
                        R.anim.push_right_in,
                        R.anim.push_right_out)
                .addToBackStack(null)
                .replace(FRAGMENT_CONTAINER, fragment, OnlineGameFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * The menu is not added to the back stack, so it stays the root screen and a back press on it
     * reaches the default handling.
     */
    public void setMenuFragment() {
        mMenuFragment = new MenuFragment();
        getSupportFragmentManager().beginTransaction().replace(FRAGMENT_CONTAINER, mMenuFragment, MenuFragment.TAG).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // While isRunGame reports true, back presses are swallowed and nothing is popped or
        // finished.
        boolean isWorked = super.isRunGame();

        if (!isWorked) {
            super.onBackPressed();
        }
    }

    public void showVKDialog() {
        // If no menu fragment exists yet, no dialog is shown.
        if (mMenuFragment != null) {
            new DialogVKCoins().show(this, mMenuFragment);
        }
    }

    public void showVideoinApp() {
        // Each call creates and preloads a new interstitial and shows it only from the load
        // callback, so the ad plays once it has arrived.
        final AppLovinIncentivizedInterstitial myIncent = AppLovinIncentivizedInterstitial.create(this);
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                /* Begin showing ad when this method is called! */
                if (myIncent.isAdReadyToDisplay())
                    myIncent.show(StartActivity.this, new AppLovinAdRewardListener() {
                        @Override
                        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                            // The reward amount arrives as a string. It is parsed as a double and
                            // truncated toward zero by the int cast: "25.0" credits 25 coins and
                            // "2.9" credits 2.
                            double amount = Double.parseDouble((String) map.get("amount"));
                            if (mMenuFragment != null)
                                mMenuFragment.getBaseActionWorker().changeScoreCoins((int) amount);
                        }

                        // Over-quota, rejection, validation failure and declining all leave the
                        // coins unchanged.
                        @Override
                        public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                        }

                        @Override
                        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                        }

                        @Override
                        public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
                        }

                        @Override
                        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                        }
                    });
            }

            @Override
            public void failedToReceiveAd(int i) {
                // A load failure only shows a short toast; nothing is retried.
                Toast.makeText(StartActivity.this, R.string.error_loading_video, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Everything after the billing check runs for every result, including results that the billing
     * helper consumed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing helper gets the result first, and super runs unless the helper exists and
        // consumed it.
        if (mMenuFragment == null || mMenuFragment.mBillingCoinsManager == null
                || mMenuFragment.mBillingCoinsManager.mHelper == null
                || !mMenuFragment.mBillingCoinsManager.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // Only the waiting-room request code is handled here. Other codes go straight on to VK and
        // Facebook.
        switch (requestCode) {
            case RC_WAITING_ROOM:
                // we got the result from the "select players" UI -- ready to create the room
                isChoosed = false;

                if (resultCode == Activity.RESULT_OK) {
                    // The players accepted the room, so the game starts by messaging everyone in
                    // it.
                    super.sendMessageToAllInRoom();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancel leaves the room only while connected. mRoom must be set in
                    // both branches.
                    if (getApiClient().isConnected())
                        Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoom.getRoomId());
                    // Both leave paths clear keep-screen-on so the display can sleep again, and
                    // open the bot-game activity only when the game was against a bot.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (super.isGameWithBot()) {
                        DialogRateOnline.showBotGameActivity(this);
                    }
                } else if (resultCode == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
                    Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoom.getRoomId());
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    if (super.isGameWithBot()) {
                        DialogRateOnline.showBotGameActivity(this);
                    }
                }
                break;
        }

        // VK and then Facebook see every result, whatever the earlier steps did with it.
        VKUIHelper.onActivityResult(this, requestCode, resultCode, data);
        if (getFacebookManager() != null)
            getFacebookManager().onActivityResult(requestCode, resultCode, data);
    }
}
