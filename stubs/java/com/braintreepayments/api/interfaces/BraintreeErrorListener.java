/*
 * Stand-in for Braintree's error listener (com.braintreepayments.api): told why a payment failed.
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {
    void onError(Exception error);
}
