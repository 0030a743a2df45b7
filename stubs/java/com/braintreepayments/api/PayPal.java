/*
 * Stand-in for Braintree's PayPal entry point (com.braintreepayments.api): PayPal is a billing
 * service these machines do not have, so a one-time payment ends unpaid: the fragment's error
 * listeners are told that PayPal is not available, and no nonce is ever created.
 */
package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;

public class PayPal {

    public static void requestOneTimePayment(BraintreeFragment fragment, PayPalRequest request) {
        fragment.postError(new Exception("PayPal is not available"));
    }
}
