// Stand-in, not the real OpenIAB: a local store; purchases go unpaid unless a test says so. It counts the helpers
// not yet disposed, for a test.
package org.onepf.oms;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.LinkedHashMap;
import java.util.Map;
import org.onepf.oms.appstore.googleUtils.*;
public class OpenIabHelper {
    public static final String NAME_GOOGLE = "com.google.play", NAME_YANDEX = "com.yandex.store";
    /**
     * Static, so every helper shares the owned purchases and they outlive dispose.
     */
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    private static boolean paid;
    private static int open;
    public OpenIabHelper(Context c, Options o) { open++; }
    public static int openHelpers() { return open; }
    public static void setPurchasesPaid(boolean p) { paid = p; }
    /**
     * Setup, inventory and consume listeners run inside the call here, while OpenIAB answers
     * asynchronously.
     */
    public void startSetup(IabHelper.OnIabSetupFinishedListener l) { l.onIabSetupFinished(new IabResult(0, "Setup OK")); }
    public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener l) {
        l.onQueryInventoryFinished(new IabResult(0, "Inventory OK"), new Inventory(owned.values()));
    }
    public void launchPurchaseFlow(Activity a, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener l, String extraData) {
        if (!paid) {
            l.onIabPurchaseFinished(new IabResult(1, "Not paid"), null);
            return;
        }
        Purchase p = new Purchase(sku, extraData);
        owned.put(sku, p);
        l.onIabPurchaseFinished(new IabResult(0, "Paid"), p);
    }
    public void consumeAsync(Purchase p, IabHelper.OnConsumeFinishedListener l) {
        owned.remove(p.getSku());
        l.onConsumeFinished(p, new IabResult(0, "Consumed"));
    }
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }
    public void dispose() { open--; }
    public static class Options {
        public static class Builder {
            public Builder setVerifyMode(int m) { return this; }
            public Builder addStoreKeys(Map<String, String> keys) { return this; }
            public Builder setStoreSearchStrategy(int s) { return this; }
            public Options build() { return new Options(); }
        }
    }
}
