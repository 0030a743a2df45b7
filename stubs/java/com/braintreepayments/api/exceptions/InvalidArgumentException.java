/*
 * Stand-in for Braintree's argument error (com.braintreepayments.api): an empty authorization.
 */
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
