/*
 * Stand-in for Braintree's BraintreeFragment (com.braintreepayments.api): the served SDK would
 * reach Braintree's and PayPal's servers, a billing service these machines do not have. This one
 * holds the authorization and the app's listeners, and tells the error listeners on the main
 * thread that a payment failed.
 */
package com.braintreepayments.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BraintreeFragment {
    private final String authorization;
    private final List<BraintreeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BraintreeFragment(String authorization) {
        this.authorization = authorization;
    }

    public static BraintreeFragment newInstance(Activity activity, String authorization) throws InvalidArgumentException {
        if (activity == null || TextUtils.isEmpty(authorization)) {
            throw new InvalidArgumentException("Activity and authorization are required");
        }
        return new BraintreeFragment(authorization);
    }

    public <T extends BraintreeListener> void addListener(T listener) {
        listeners.add(listener);
    }

    void postError(final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BraintreeListener listener : listeners) {
                    if (listener instanceof BraintreeErrorListener) {
                        ((BraintreeErrorListener) listener).onError(error);
                    }
                }
            }
        });
    }
}
