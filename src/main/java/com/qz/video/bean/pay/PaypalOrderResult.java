package com.qz.video.bean.pay;

import java.io.Serializable;

/**
 * A PayPal order: its id and the client token to pay it with.
 */
public class PaypalOrderResult implements Serializable {
    private String orderId;
    private String token;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
