// Stand-in, not the real Tapjoy SDK: currency callback.
package com.tapjoy;
public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
