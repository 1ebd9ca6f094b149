// Stand-in, not the real Tapjoy SDK: balance callbacks.
package com.tapjoy;
public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);
    void onGetCurrencyBalanceResponseFailure(String error);
}
