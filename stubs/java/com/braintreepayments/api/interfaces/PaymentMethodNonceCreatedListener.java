/*
 * Stand-in for Braintree's nonce listener (com.braintreepayments.api): told the nonce of an
 * authorized payment; the stand-in never authorizes one.
 */
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener extends BraintreeListener {
    void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce);
}
