/*
 * Stand-in for Aliyun's one-tap sign-in result (com.mobile.auth.gatewayauth), not served here: the
 * result code, its message and the sign-in token, read from the result JSON.
 */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
