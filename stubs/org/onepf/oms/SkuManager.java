// Stand-in, not the real OpenIAB: maps skus to store skus.
package org.onepf.oms;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
public class SkuManager {
    private static final SkuManager INSTANCE = new SkuManager();
    private final Map<String, Map<String, String>> stores = new HashMap<String, Map<String, String>>();
    public static SkuManager getInstance() { return INSTANCE; }
    /**
     * Null or empty arguments pass unchecked here, unlike OpenIAB, which throws on them.
     */
    public SkuManager mapSku(String sku, String storeName, String storeSku) {
        Map<String, String> m = stores.get(storeName);
        if (m == null) stores.put(storeName, m = new HashMap<String, String>());
        m.put(sku, storeSku);
        return this;
    }
    public Collection<String> getAllStoreSkus(String storeName) {
        Map<String, String> m = stores.get(storeName);
        return m == null ? null : m.values();
    }
}
