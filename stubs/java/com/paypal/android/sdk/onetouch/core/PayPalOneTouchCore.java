/*
 * Stand-in for PayPal One Touch's core (com.paypal.android.sdk.onetouch): PayPal is not available
 * on these machines (see com.braintreepayments.api.PayPal); the configuration switch is kept.
 */
package com.paypal.android.sdk.onetouch.core;

import android.content.Context;

public class PayPalOneTouchCore {
    private static boolean sUseHardcodedConfig;

    public static void useHardcodedConfig(Context context, boolean useHardcodedConfig) {
        sUseHardcodedConfig = useHardcodedConfig;
    }
}
