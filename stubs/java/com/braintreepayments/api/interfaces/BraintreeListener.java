/*
 * Stand-in for Braintree's listener marker (com.braintreepayments.api): payment is a billing
 * service these machines do not have; see PayPal.java.
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
