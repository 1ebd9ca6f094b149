// Stand-in, not the real OpenIAB: billing callbacks.
package org.onepf.oms.appstore.googleUtils;
/**
 * Only the listener types; OpenIAB's IabHelper is a full class.
 */
public interface IabHelper {
    interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }
    interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }
    interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }
    interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
