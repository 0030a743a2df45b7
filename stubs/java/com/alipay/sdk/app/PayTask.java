/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk): payment is a billing service these machines do
 * not have, so every payment ends unpaid, with Alipay's "order payment failed" status (4000) in
 * its result string format.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={4000};memo={Alipay is not available};result={}";
    }
}
