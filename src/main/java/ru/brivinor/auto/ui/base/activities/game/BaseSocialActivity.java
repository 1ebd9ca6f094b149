/*
 * Sets up VK, AppLovin, Facebook and a coins billing manager for game activities, and forwards
 * lifecycle events and activity results to them. An activity result goes first to the billing
 * helper, then to the superclass unless the helper consumed it, and then to VK and Facebook.
 * isHaveCoins guards paid actions by opening the payment dialog when the coin count is zero.
 * Subclasses supply the ActionGameWorker it reads.
 */
package ru.brivinor.auto.ui.base.activities.game;

import android.content.Intent;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.vk.sdk.VKUIHelper;

import ru.brivinor.auto.banners.FullScreenAds;
import ru.brivinor.auto.banners.GlobalBannerConstatnts;
import ru.brivinor.auto.server.billing.BillingCoinsManager;
import ru.brivinor.auto.server.facebook.FacebookManager;
import ru.brivinor.auto.ui.base.fragments.WorkerDelegate;
import ru.brivinor.auto.ui.dialogs.DialogPaymentCoins;
import ru.brivinor.auto.utils.gameworkers.ActionGameWorker;

/**
 * Базовый Social Activity
 */

public abstract class BaseSocialActivity extends BaseGameDialogActivity implements FullScreenAds.AdsListener {

    private BillingCoinsManager mBillingManager;
    public BillingCoinsManager getBillingManager() {
        return mBillingManager;
    }

    /**
     * Created in onCreate and read by StartActivity's result handling.
     */
    private FacebookManager mFacebookManager;
    public FacebookManager getFacebookManager() {
        return mFacebookManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VKUIHelper.onCreate(this);
        AppLovinSdk.initializeSdk(this);
        // Facebook
        mFacebookManager = new FacebookManager();
        // A subclass that is not a WorkerDelegate gets a billing manager with a null delegate.
        mFacebookManager.init(this);

        // Purchases from the shop that isHaveCoins opens are credited through this activity's worker.
        // StartActivity billing results go through the menu fragment's manager first.
        if (mBillingManager == null)
            mBillingManager = new BillingCoinsManager(this, this instanceof WorkerDelegate ? (WorkerDelegate) this : null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VKUIHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause sets this shared static flag back to true, while BaseAdsActivity.onCreate
        // sets it to false.
        GlobalBannerConstatnts.isShowChartBoost = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released after super.onDestroy, so the superclass teardown still has it available.
        mBillingManager.OnDestroy();
        VKUIHelper.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super is reached unless the helper exists and consumed the result.
        if (mBillingManager.mHelper == null || !mBillingManager.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // VK and Facebook receive every result, including results that the billing helper
        // consumed.
        VKUIHelper.onActivityResult(requestCode, resultCode, data);
        if (mFacebookManager != null) {
            mFacebookManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only a coin count of exactly zero blocks the action: 0 opens the payment dialog and returns
     * false, while 5 returns true with no dialog.
     */
    public boolean isHaveCoins() {

        boolean isHaveCoins = true;

        if (getActionGameWorker().getCoins() == 0) {
            new DialogPaymentCoins(this, mBillingManager).show();
            isHaveCoins = false;
        }
        return isHaveCoins;
    }

    /**
     * A full-screen ad load result, loaded or failed, dismisses the progress dialog opened for it.
     */
    @Override
    public void onAdLoaded() {
        dismissProgressDialog();
    }

    @Override
    public void onAdFailedToLoad() {
        dismissProgressDialog();
    }

    /**
     * Supplies the worker whose coin count isHaveCoins checks.
     */
    protected abstract ActionGameWorker getActionGameWorker();
}
