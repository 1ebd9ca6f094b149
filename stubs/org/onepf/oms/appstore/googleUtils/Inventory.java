// Stand-in, not the real OpenIAB: owned purchases.
package org.onepf.oms.appstore.googleUtils;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
    public Inventory(Collection<Purchase> owned) { for (Purchase p : owned) purchases.put(p.getSku(), p); }
    public Purchase getPurchase(String sku) { return purchases.get(sku); }
}
