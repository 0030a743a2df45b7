/*
 * Stand-in for Meiqia's init callback (com.meiqia.core, written obfuscated in the code as
 * com.meiqia.core.g.i), not served here: told whether the customer-service chat could start.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
