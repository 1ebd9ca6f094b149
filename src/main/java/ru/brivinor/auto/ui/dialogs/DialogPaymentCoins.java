/*
 * Builds the get-coins dialog and drives the ad networks that grant free coins. The constructor
 * creates the dialog once and wires its buttons, but only show displays it. Each pack button
 * dismisses the dialog and asks BillingCoinsManager to buy that many coins. The free button is
 * passed on to an optional listener. showTapjoy connects to Tapjoy behind a progress dialog,
 * requests the named placement, and on success registers listeners that credit earned currency
 * through changeScore. The AppLovin rewarded video follows the same crediting path and falls back
 * to the Tapjoy pause placement when no ad is ready.
 */
package ru.brivinor.auto.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;
import java.util.Map;

import ru.brivinor.auto.R;
import ru.brivinor.auto.banners.GlobalBannerConstatnts;
import ru.brivinor.auto.server.billing.BillingCoinsManager;

public class DialogPaymentCoins {

    /**
     * Placement names handed to TJPlacement by showTapjoy.
     */
    public static final String TAPJOY_PLACEMENT_PAUSE = "Pause";
    public static final String TAPJOY_PLACEMENT_VIRTUAL_GOOD_PURCHASED = "Virtual Good Purchased";

    private Dialog dialogCoins;
    private Activity mActivity;
    private BillingCoinsManager mBillingCoinsManager;
    OnButtonsClickListener mOnButtonsClickListener;

    /**
     * Only builds and wires the dialog; nothing appears on screen until show is called.
     */
    public DialogPaymentCoins(Activity _activity, final BillingCoinsManager billingManager) {

        mActivity = _activity;
        mBillingCoinsManager = billingManager;

        dialogCoins = new Dialog(mActivity);
        dialogCoins.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCoins.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCoins.setContentView(R.layout.dialog_get_coins);
        dialogCoins.setCancelable(true);

        dialogCoins.findViewById(R.id.imCloseCoinsPay_DGC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
            }
        });

        // Every pack button dismisses first and then starts the purchase; the argument is the coin
        // count of the pack (300, 750, 1800 or 3000).
        dialogCoins.findViewById(R.id.rlContainer300_DGC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
                billingManager.BuyCoins(300);
            }
        });

        dialogCoins.findViewById(R.id.rlContainer750_DGC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
                billingManager.BuyCoins(750);
            }
        });

        dialogCoins.findViewById(R.id.rlContainer1800_DGC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
                billingManager.BuyCoins(1800);
            }
        });

        dialogCoins.findViewById(R.id.rlContainer3000_DGC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
                billingManager.BuyCoins(3000);
            }
        });

        dialogCoins.findViewById(R.id.rlContainerFree_DGC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCoins.dismiss();
                // The listener is optional; with none set, this button only closes the dialog.
                if (mOnButtonsClickListener != null) {
                    mOnButtonsClickListener.onFreeClicked();
                }
            }
        });
    }

    public void setOnButtonsClickListener(OnButtonsClickListener mOnButtonsClickListener) {
        this.mOnButtonsClickListener = mOnButtonsClickListener;
    }

    /**
     * Preloads one AppLovin rewarded ad and shows it only once it has loaded and reports ready;
     * otherwise, or if loading fails, the Tapjoy pause placement is requested.
     */
    private void showAppLovinVideoAds() {
        final AppLovinIncentivizedInterstitial myIncent = AppLovinIncentivizedInterstitial.create(mActivity);
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                if (myIncent.isAdReadyToDisplay()) {
                    GlobalBannerConstatnts.isAfterShowTapJoy = true;
                    myIncent.show(mActivity, new AppLovinAdRewardListener() {
                        @Override
                        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                            // The reward map carries the amount as a string; it is parsed as a
                            // double and then truncated, so "12.7" credits 12 coins.
                            double amount = Double.parseDouble((String) map.get("amount"));
                            mBillingCoinsManager.changeScore((int) amount);
                        }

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
                } else {
                    showTapjoy(TAPJOY_PLACEMENT_PAUSE);
                }
            }

            @Override
            public void failedToReceiveAd(int i) {
                showTapjoy(TAPJOY_PLACEMENT_PAUSE);
            }
        });
    }

    public void show() {
        dialogCoins.show();
    }

    /**
     * Tapjoy reports each earned amount here, and that amount, not a balance, is added to the
     * score.
     */
    private final TJEarnedCurrencyListener tjEarnedCurrencyListener = new TJEarnedCurrencyListener() {
        @Override
        public void onEarnedCurrency(String currencyName, int amount) {
            mBillingCoinsManager.changeScore(amount);
        }
    };

    private final TJVideoListener tjvideo = new TJVideoListener() {
        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoError(int statusCode) {

        }

        // After a video finishes, the balance request makes Tapjoy report what was earned to
        // tjEarnedCurrencyListener. The balance itself is the running total, so it is not added.
        @Override
        public void onVideoComplete() {
            Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                @Override
                public void onGetCurrencyBalanceResponse(String s, int i) {
                }

                @Override
                public void onGetCurrencyBalanceResponseFailure(String s) {

                }
            });
        }
    };

    private final TJPlacementListener tjPlacementListener = new TJPlacementListener() {

        // Content is shown as soon as the request succeeds, and again from onContentReady when the
        // content becomes ready.
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            GlobalBannerConstatnts.isAfterShowTapJoy = true;
            placement.showContent();
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {

        }

        @Override
        public void onContentReady(TJPlacement placement) {
            placement.showContent();
        }

        @Override
        public void onContentShow(TJPlacement placement) {
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        }
    };

    /**
     * placement names the Tapjoy placement to request, for example TAPJOY_PLACEMENT_PAUSE. The
     * progress dialog is not cancelable and is dismissed on connect success or failure. Any
     * exception thrown while setting up is printed and swallowed.
     */
    public void showTapjoy(final String tapjoyPlacement) {
        try {

            final Dialog dialogTapJoy = createDialog();
            dialogTapJoy.show();

            Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
            // Passed as connect flags so that Tapjoy is told not to use persistent identifiers.
            connectFlags.put("TJC_OPTION_DISABLE_PERSISTENT_IDS", "true");
            Tapjoy.setGcmSender(mActivity.getString(R.string.tapjoy_number));
            Tapjoy.connect(mActivity, mActivity.getString(R.string.tapjoy_sdk_key), connectFlags, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    dialogTapJoy.dismiss();
                    // The placement is created only after a successful connect, since it depends
                    // on the Tapjoy session.
                    TJPlacement offerwallPlacement = new TJPlacement(mActivity, tapjoyPlacement, tjPlacementListener);
                    offerwallPlacement.requestContent();
                    Tapjoy.setPushNotificationDisabled(false);
                    // The currency and video listeners are registered only on success, so earnings
                    // are credited only after a connected session.
                    Tapjoy.setEarnedCurrencyListener(tjEarnedCurrencyListener);
                    Tapjoy.setVideoListener(tjvideo);
                }

                @Override
                public void onConnectFailure() {
                    dialogTapJoy.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable, untitled progress dialog with the loading message; the caller shows
     * and dismisses it.
     */
    private Dialog createDialog() {
        Dialog mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_progress);
        ((TextView) mDialog.findViewById(R.id.tvMessage_DP)).setText(mActivity.getString(R.string.loading));
        mDialog.setCancelable(false);
        return mDialog;
    }

    public interface OnButtonsClickListener {
        void onFreeClicked();
    }

}
