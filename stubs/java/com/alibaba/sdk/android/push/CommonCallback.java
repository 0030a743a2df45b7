/*
 * Stand-in for Aliyun push's callback (com.alibaba.sdk.android.push), not served here: told
 * whether registering the device succeeded.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
