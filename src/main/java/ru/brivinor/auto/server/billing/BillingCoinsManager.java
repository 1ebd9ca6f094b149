/*
 * Runs in-app purchases of coin packs and ad removal through the OpenIab helper. The constructor
 * registers the store keys and store item mappings, then starts helper setup asynchronously. On
 * success, setup is marked done and the inventory is queried so a leftover owned item can be
 * consumed. BuyCoins and removeAds start a purchase only after setup has succeeded, passing the
 * coin count, or "0" for ad removal, as the developer payload. The purchase listener reads that
 * payload back to credit coins and show a toast, or saves the ad-removal flag, and then consumes
 * the item.
 */
package ru.brivinor.auto.server.billing;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.HashMap;
import java.util.Map;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.SkuManager;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

import ru.brivinor.auto.R;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.base.fragments.WorkerDelegate;
import ru.brivinor.auto.ui.game_offline.GameActivity;

/**
 * Класс менеджер внутренний покупок
 */
public class BillingCoinsManager {

    private static final String TAG = "inApp";
    /**
     * Ключи для активации системы платежей
     */
    private static Map<String, String> STORE_KEYS_MAP;
    /**
     * Активити для производства покупок
     */
    private Activity mActivity;
    /**
     * Делегат работника игры
     */
    private WorkerDelegate mWorkerDelegate;
    /**
     * Null until the setup callback runs, true on success and false on failure; the purchase
     * methods treat null and false alike.
     */
    private Boolean setupDone;
    /**
     * Слушатель выполнения операции узнавания о совершенных покупках и ранее
     */
    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        // Runs after the inventory query started by a successful setup.
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            // On a failed query nothing is consumed.
            if (!result.isFailure()) {
                Log.d(TAG, "Query inventory was successful.");
                Purchase purch300 = inventory
                        .getPurchase(BillingProducts.getProductIdCoins(300));
                // Only one owned item is consumed per query, checked in the order 300, 750, 1800,
                // 3000, then ad removal; once one is found, the rest are not looked at.
                if (purch300 != null && verifyDeveloperPayload(purch300)) {
                    mHelper.consumeAsync(purch300, mConsumeFinishedListener);
                } else {
                    // Проверяем не совершил ли игрок покупку на 750
                    Purchase purch750 = inventory
                            .getPurchase(BillingProducts.getProductIdCoins(750));
                    if (purch750 != null && verifyDeveloperPayload(purch750)) {
                        mHelper.consumeAsync(purch750, mConsumeFinishedListener);
                    } else {
                        // Проверяем не совершил ли игрок покупку на 1800
                        Purchase purch1800 = inventory
                                .getPurchase(BillingProducts.getProductIdCoins(1800));
                        if (purch1800 != null && verifyDeveloperPayload(purch1800)) {
                            mHelper.consumeAsync(purch1800, mConsumeFinishedListener);
                        } else {
                            // Проверяем не совершил ли игрок покупку на 3000
                            Purchase purch3000 = inventory
                                    .getPurchase(BillingProducts.getProductIdCoins(3000));
                            if (purch3000 != null && verifyDeveloperPayload(purch3000)) {
                                mHelper.consumeAsync(purch3000, mConsumeFinishedListener);
                            } else {
                                //Проверяем не покупал ли рекламу
                                Purchase purchAds = inventory
                                        .getPurchase(BillingProducts.getAds());
                                if (purchAds != null && verifyDeveloperPayload(purchAds)) {
                                    mHelper.consumeAsync(purchAds, mConsumeFinishedListener);
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Слушатель завершения потребления покупки
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only logs the result. Crediting coins or saving the ad flag happens in the purchase
        // listener, not here.
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            Log.d(TAG, "Consumption finished. Purchase: " + purchase
                    + ", result: " + result);
        }
    };
    /**
     * Помощник с определением покупок и действий с покупками
     */
    public OpenIabHelper mHelper;
    /**
     * Receives the result of the flows started by BuyCoins and removeAds.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            Log.d(TAG, "Purchase finished: " + result + ", purchase: "
                    + purchase);

            // A failed or cancelled purchase credits nothing and consumes nothing.
            if (result.isFailure()) {
                return;
            }

            Log.d(TAG, "Purchase successful.");

            if (purchase != null) {
                // The payload is the string passed to launchPurchaseFlow. For example,
                // BuyCoins(750) sends "750", which reaches case 750 and credits 750 coins. Ad
                // removal sends "0", which matches no case and falls through to the item check
                // below. A payload that is not an integer makes parseInt throw.
                switch (Integer.parseInt(purchase.getDeveloperPayload())) {
                    case 300: {
                        Log.d(TAG, "Purchase is 300 monets. Starting monet consumption.");
                        // Without a worker delegate, the activity must be a GameActivity,
                        // otherwise the cast fails.
                        if (mWorkerDelegate != null) {
                            mWorkerDelegate.getBaseActionWorker().changeScoreCoins(300);
                        } else {
                            ((GameActivity) mActivity).mActionGameWorker.changeScoreCoins(300);
                        }
                        Toast.makeText(mActivity,
                                mActivity.getString(R.string.billing_succes) + " 300 " + mActivity.getString(R.string.after_billing_succes),
                                Toast.LENGTH_LONG).show();
                        // Consuming the pack lets the same pack be bought again later.
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        break;
                    }
                    case 750: {
                        Log.d(TAG, "Purchase is 750 monets. Starting monet consumption.");
                        if (mWorkerDelegate != null) {
                            mWorkerDelegate.getBaseActionWorker().changeScoreCoins(750);
                        } else {
                            ((GameActivity) mActivity).mActionGameWorker.changeScoreCoins(750);
                        }
                        Toast.makeText(mActivity,
                                mActivity.getString(R.string.billing_succes) + " 750 " + mActivity.getString(R.string.after_billing_succes),
                                Toast.LENGTH_LONG).show();
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        break;
                    }
                    case 1800: {
                        Log.d(TAG, "Purchase is 1800 monets. Starting monet consumption.");
                        if (mWorkerDelegate != null) {
                            mWorkerDelegate.getBaseActionWorker().changeScoreCoins(1800);
                        } else {
                            ((GameActivity) mActivity).mActionGameWorker.changeScoreCoins(1800);
                        }
                        Toast.makeText(mActivity,
                                mActivity.getString(R.string.billing_succes) + " 1800 " + mActivity.getString(R.string.after_billing_succes),
                                Toast.LENGTH_LONG).show();
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        break;
                    }
                    case 3000: {
                        Log.d(TAG, "Purchase is 3000 monets. Starting monet consumption.");
                        if (mWorkerDelegate != null) {
                            mWorkerDelegate.getBaseActionWorker().changeScoreCoins(3000);
                        } else {
                            ((GameActivity) mActivity).mActionGameWorker.changeScoreCoins(3000);
                        }
                        Toast.makeText(mActivity,
                                mActivity.getString(R.string.billing_succes) + " 3000 " + mActivity.getString(R.string.after_billing_succes),
                                Toast.LENGTH_LONG).show();
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                        break;
                    }

                }
                // Ad removal is recognised by its item id, not by the payload.
                if (purchase.getSku().equals(BillingProducts.getAds())) {
                    Toast.makeText(mActivity,
                            mActivity.getString(R.string.billing_ads),
                            Toast.LENGTH_LONG).show();
                    // The saved flag is what getADSState reads in the ad classes to stop loading
                    // ads.
                    SharedPreferencesManager.saveADSStatus(mActivity, true);
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
            }

        }
    };

    /**
     * Billing setup starts straight away, so the activity must be usable when the constructor
     * runs.
     */
    public BillingCoinsManager(Activity _Activity, WorkerDelegate _WorkerDelegate) {
        this.mActivity = _Activity;
        mWorkerDelegate = _WorkerDelegate;

        initialiseBilling();
    }

    private void initialiseBilling() {
        // The map is static and is rebuilt from string resources on every construction, so the
        // latest instance's keys replace earlier ones.
        STORE_KEYS_MAP = new HashMap<String, String>();
        STORE_KEYS_MAP.put(OpenIabHelper.NAME_GOOGLE, mActivity.getString(R.string.google_store_key));
        STORE_KEYS_MAP.put(OpenIabHelper.NAME_YANDEX, mActivity.getString(R.string.yandex_store_key));

        // SkuManager is a shared instance, so the Yandex ids, each the base id with a "yandex."
        // prefix, are mapped only when none are registered yet. This keeps later instances from
        // mapping them again.
        if (SkuManager.getInstance().getAllStoreSkus(OpenIabHelper.NAME_YANDEX) == null) {
            SkuManager.getInstance().
                    mapSku(BillingProducts.getProductIdCoins(300), OpenIabHelper.NAME_YANDEX, "yandex." + BillingProducts.getProductIdCoins(300)).
                    mapSku(BillingProducts.getProductIdCoins(750), OpenIabHelper.NAME_YANDEX, "yandex." + BillingProducts.getProductIdCoins(750)).
                    mapSku(BillingProducts.getProductIdCoins(1800), OpenIabHelper.NAME_YANDEX, "yandex." + BillingProducts.getProductIdCoins(1800)).
                    mapSku(BillingProducts.getProductIdCoins(3000), OpenIabHelper.NAME_YANDEX, "yandex." + BillingProducts.getProductIdCoins(3000)).
                    mapSku(BillingProducts.getAds(), OpenIabHelper.NAME_YANDEX, "yandex." + BillingProducts.getAds());

        }

        OpenIabHelper.Options.Builder builder = new OpenIabHelper.Options.Builder()
                .setVerifyMode(0)
                .addStoreKeys(STORE_KEYS_MAP);
        builder.setStoreSearchStrategy(2);

        mHelper = new OpenIabHelper(mActivity, builder.build());
        // Setup finishes asynchronously. Until the callback runs, setupDone stays null and
        // purchase requests are ignored.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    setupDone = false;
                    return;
                }

                Log.d(TAG, "Setup successful. Querying inventory.");
                setupDone = true;
                // The inventory is queried only after setup succeeds, because the helper cannot
                // query before that.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    /**
     * Credits coins by the same route as the purchase listener: the delegate's worker if a
     * delegate was given, otherwise the GameActivity's worker.
     */
    public void changeScore(int count) {
        if (mWorkerDelegate != null) {
            mWorkerDelegate.getBaseActionWorker().changeScoreCoins(count);
        } else {
            ((GameActivity) mActivity).mActionGameWorker.changeScoreCoins(count);
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {

        p.getDeveloperPayload();

        return true;
    }

    public void BuyCoins(int countCoins) {

        // Calls made before setup finishes, after a failed setup or after OnDestroy return without
        // starting a purchase.
        if (mHelper != null && Boolean.TRUE.equals(setupDone)) {
            // The purchase starts only when Google Play services report SUCCESS; otherwise the
            // call does nothing and gives no feedback.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SUCCESS) {
                // The coin count becomes the developer payload, and the purchase listener turns it
                // back into the amount to credit.
                mHelper.launchPurchaseFlow(mActivity,
                        BillingProducts.getProductIdCoins(countCoins), 1001,
                        mPurchaseFinishedListener, Integer.toString(countCoins));
            }
        }
    }

    public void removeAds() {
        if (mHelper != null && Boolean.TRUE.equals(setupDone)) {
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity) == ConnectionResult.SUCCESS) {
                // The "0" payload keeps parseInt in the listener from failing while matching no
                // coin case.
                mHelper.launchPurchaseFlow(mActivity,
                        BillingProducts.getAds(), 1007,
                        mPurchaseFinishedListener, "0");
            }
        }
    }

    /**
     * Call when the owning screen is destroyed to release the helper.
     */
    public void OnDestroy() {
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
        }
        // Clearing the reference makes the mHelper null checks in BuyCoins and removeAds turn
        // later calls into no-ops.
        mHelper = null;
    }

}
