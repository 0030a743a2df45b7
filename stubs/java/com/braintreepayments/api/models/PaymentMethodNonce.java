/*
 * Stand-in for Braintree's payment nonce (com.braintreepayments.api): the one-time token of an
 * authorized payment.
 */
package com.braintreepayments.api.models;

public abstract class PaymentMethodNonce {
    public abstract String getNonce();
}
