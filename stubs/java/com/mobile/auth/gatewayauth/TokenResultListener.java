/*
 * Stand-in for Aliyun's one-tap phone number sign-in (com.mobile.auth.gatewayauth), which no
 * registry here serves: told the JSON result (TokenRet) of an environment check or a token request.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
