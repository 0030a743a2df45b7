/*
 * Stand-in for Braintree's cancel listener (com.braintreepayments.api): told when the buyer left
 * a payment flow.
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener extends BraintreeListener {
    void onCancel(int requestCode);
}
