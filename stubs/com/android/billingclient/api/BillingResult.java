// A plain stand-in for Google Play Billing (com.android.billingclient): no store behind it, nothing is ever paid.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;

    static BillingResult of(int responseCode) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        return result;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
