/*
 * Runs the main menu screen inside StartActivity: it inflates the menu layout, hands it to an
 * ActionMenuWorker together with the inherited billing manager, wires fonts and buttons, and shows
 * a banner ad. Most clicks arrive in onClick, which dispatches on the view id to start the offline
 * game, open the leaderboard, buy coins or remove ads, while a few buttons reach their own
 * handlers through the ButterKnife binding made in onViewCreated. The banner views follow the
 * fragment lifecycle through pause, resume and destroy, and a failed Yandex banner is swapped for
 * a Google one. Shared state lives in SharedPreferencesManager and the static flag in
 * GlobalBannerConstatnts.
 */
package ru.brivinor.auto.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.games.Games;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

import ru.brivinor.auto.R;
import ru.brivinor.auto.banners.GlobalBannerConstatnts;
import ru.brivinor.auto.banners.GoogleAdView;
import ru.brivinor.auto.banners.YandexAdView;
import ru.brivinor.auto.phone_managers.AppStateManagerUtil;
import ru.brivinor.auto.phone_managers.FontManager;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.base.fragments.BaseFragment;
import ru.brivinor.auto.ui.dialogs.DialogEveryDayCoins;
import ru.brivinor.auto.ui.dialogs.DialogFBCoins;
import ru.brivinor.auto.ui.dialogs.DialogPaymentCoins;
import ru.brivinor.auto.ui.dialogs.DialogVKCoins;
import ru.brivinor.auto.ui.game_offline.GameActivity;
import ru.brivinor.auto.utils.gameworkers.ActionMenuWorker;
import ru.brivinor.auto.utils.gameworkers.BaseActionWorker;

public class MenuFragment extends BaseFragment implements View.OnClickListener,
        DialogPaymentCoins.OnButtonsClickListener {

    /**
     * Public copy of the layout id that onCreateView inflates directly.
     */
    public static final int VIEW_LAYOUT = R.layout.screen_menu;
    public static final String TAG = MenuFragment.class.getSimpleName();

    /**
     * Assigned in onAttach before any view exists, so every later callback can use it.
     */
    public StartActivity mActivity;
    /**
     * Created anew on each onCreateView, so it is null until the first view is built; onResume and
     * getBaseActionWorker both see that null.
     */
    public ActionMenuWorker mMenuWorker;
    /**
     * Filled by ButterKnife.bind in onViewCreated; null before that and after unbinding.
     */
    @BindView(R.id.other_games_text_view) TextView mOtherGamesTextView;

    /**
     * Both banner views live as long as the fragment, not its view, which is why the lifecycle
     * callbacks below pause, resume and destroy both.
     */
    private final GoogleAdView googleAdView = new GoogleAdView();
    private final YandexAdView yandexAdView = new YandexAdView(new AdEventListener() {
        @Override
        public void onAdLoaded() {
        }

        // Fall back to the Google banner when the Yandex one fails
        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            // loadGoogleAd clears the container, so the failed Yandex view is replaced rather than
            // kept beside the Google one.
            loadGoogleAd();
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }
    });

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a StartActivity.
        mActivity = (StartActivity) activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.screen_menu, null, false);
        mMenuWorker = new ActionMenuWorker();
        // The worker needs the root view and the billing manager, and must exist before onResume
        // calls updateScore.
        mMenuWorker.registerMenu(this, rootView, mBillingCoinsManager);
        initializeUI(rootView);

        if (SharedPreferencesManager.isFirstRun(mActivity.getApplicationContext())) {
            DialogEveryDayCoins.show(mActivity);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after initializeUI, so ButterKnife's listeners replace the ones set
        // there on the same views; tviOSGames_SM clicks then go to tviOSGames_SMOnClick instead of
        // onClick.
        ButterKnife.bind(this, view);
        initializeAdMob();
    }

    private void initializeAdMob() {
        // Runs only while getADSState is false, the same case in which initializeUI shows the
        // remove-ads button; clearing first keeps a repeated call from stacking a second banner.
        if (getView() != null && !SharedPreferencesManager.getADSState(mActivity.getApplicationContext())) {
            ((RelativeLayout) getView().findViewById(R.id.reklamaMenu)).removeAllViews();
            ((RelativeLayout) getView().findViewById(R.id.reklamaMenu)).addView(yandexAdView.getView(getActivity()));
        }
    }

    private void loadGoogleAd() {
        // This runs from the Yandex failure callback, which may arrive after the view is gone;
        // unlike initializeAdMob it does not check getADSState.
        if (getView() != null) {
            ((RelativeLayout) getView().findViewById(R.id.reklamaMenu)).removeAllViews();
            ((RelativeLayout) getView().findViewById(R.id.reklamaMenu)).addView(googleAdView.getView(getActivity()));
        }
    }

    @Override
    public void onResume() {
        // Both banners are resumed although the container holds at most one of them at a time.
        yandexAdView.resume();
        googleAdView.resume();
        super.onResume();
        // Refreshes the coin score each time the menu returns to the foreground.
        if (mMenuWorker != null)
            mMenuWorker.updateScore();
    }

    @Override
    public void onDestroy() {
        // Ad views are torn down before the base class runs its own cleanup.
        yandexAdView.destroy();
        googleAdView.destroy();
        super.onDestroy();
        // super.onDestroy() has released the billing manager already, so this call finds no helper.
        mBillingCoinsManager.OnDestroy();
    }

    @Override
    public void onPause() {
        yandexAdView.pause();
        googleAdView.pause();
        super.onPause();
    }

    private void initializeUI(View fragmentView) {
        FontManager.initializeFont(fragmentView.findViewById(R.id.btnStartGame_SM));
        FontManager.initializeFont(fragmentView.findViewById(R.id.btnStartOnlineGame_SM));
        FontManager.initializeFont(fragmentView.findViewById(R.id.tvBtnOffBanners_SM));
        fragmentView.findViewById(R.id.btnStartGame_SM).setOnClickListener(this);
        fragmentView.findViewById(R.id.btnStartOnlineGame_SM).setOnClickListener(this);
        fragmentView.findViewById(R.id.imBtnLeaderboard_SM).setOnClickListener(this);
        fragmentView.findViewById(R.id.imBtnBuyCoins_SM).setOnClickListener(this);

        // The remove-ads button is clickable and visible only while getADSState is false;
        // otherwise it is disabled and GONE so it takes no space.
        if (!SharedPreferencesManager.getADSState(mActivity.getApplicationContext())) {
            fragmentView.findViewById(R.id.tvBtnOffBanners_SM).setOnClickListener(this);
            fragmentView.findViewById(R.id.tvBtnOffBanners_SM).setEnabled(true);
            fragmentView.findViewById(R.id.tvBtnOffBanners_SM).setVisibility(View.VISIBLE);
        } else {
            fragmentView.findViewById(R.id.tvBtnOffBanners_SM).setEnabled(false);
            fragmentView.findViewById(R.id.tvBtnOffBanners_SM).setVisibility(View.GONE);
        }

        // imBtnInformation_SM reaches onClick through this listener; the one set on tviOSGames_SM
        // is overwritten when ButterKnife binds.
        fragmentView.findViewById(R.id.tviOSGames_SM).setOnClickListener(this);
        fragmentView.findViewById(R.id.imBtnInformation_SM).setOnClickListener(this);
    }

    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @OnClick(R.id.tviOSGames_SM)
    public void tviOSGames_SMOnClick(View view) {
        showIntentBrowser("http://studio-site.example");
    }

    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @OnClick(R.id.imBtnVk_SM)
    public void imBtnVk_SMOnClick(View view) {
        // Reached only through the ButterKnife binding; the fragment is passed to the dialog as
        // its callback target.
        new DialogVKCoins().show(mActivity, this);
    }

    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @OnClick(R.id.imBtnFacebook_SM)
    public void imBtnFacebook_SMOnClick(View view) {
        new DialogFBCoins().show(mActivity, this);
    }

    @Override
    @OnClick(R.id.other_games_text_view)
    public void onClick(View v) {
        // An id with no case here, such as tviOSGames_SM, is ignored.
        switch (v.getId()) {
            case R.id.other_games_text_view:
                showIntentBrowser(getString(R.string.more_games_link));
                break;
            case R.id.btnStartGame_SM:
                showOfflineGame();
                break;
            case R.id.btnStartOnlineGame_SM:
                // This button only asks StartActivity to show its rate dialog; no online game
                // starts here.
                mActivity.showRateDialog();
                break;
            case R.id.imBtnLeaderboard_SM:
                // App state is updated before the leaderboard opens; request code 667 tags the
                // result delivered to onActivityResult.
                AppStateManagerUtil.updateOnlineProgressAppState();
                try {
                    // With a null API client nothing happens; any exception while building or
                    // starting the intent shows a no-connection toast instead.
                    if (mActivity.getApiClient() != null)
                        startActivityForResult(Games.Leaderboards
                                        .getLeaderboardIntent(mActivity.getApiClient(),
                                                mActivity.getString(R.string.leaderboard_key)),
                                667);
                }
                catch (Exception e) {
                    Toast.makeText(mActivity, getString(R.string.no_connect_leaderboard),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvBtnOffBanners_SM:
                mBillingCoinsManager.removeAds();
                break;
            case R.id.imBtnBuyCoins_SM:
                // The fragment registers itself as listener, so the dialog's free option lands in
                // onFreeClicked.
                DialogPaymentCoins coinsDialog = new DialogPaymentCoins(mActivity, mBillingCoinsManager);
                coinsDialog.setOnButtonsClickListener(this);
                coinsDialog.show();
                break;
            case R.id.imBtnInformation_SM:
                DialogEveryDayCoins.showInfo(mActivity);
                break;
        }
    }

    private void showIntentBrowser(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // The static flag is raised just before leaving the app, the same flag AdmobVideoUtils
        // sets before showing a video.
        GlobalBannerConstatnts.isAfterShowTapJoy = true;
        startActivity(i);
    }

    private void showOfflineGame() {
        // Started from the activity so that overridePendingTransition applies the slide animation
        // to this transition.
        mActivity.startActivity(new Intent(mActivity, GameActivity.class));
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onFreeClicked() {
        super.displayVideoAds();
    }

    @Override
    public BaseActionWorker getBaseActionWorker() {
        // Null until onCreateView has built the worker.
        return mMenuWorker;
    }
}
