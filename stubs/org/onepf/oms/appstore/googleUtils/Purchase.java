// Stand-in, not the real OpenIAB: a purchase.
package org.onepf.oms.appstore.googleUtils;
public class Purchase {
    private final String sku, developerPayload;
    public Purchase(String sku, String developerPayload) { this.sku = sku; this.developerPayload = developerPayload; }
    public String getSku() { return sku; }
    public String getDeveloperPayload() { return developerPayload; }
    public String toString() { return "Purchase(sku:" + sku + ", payload:" + developerPayload + ")"; }
}
