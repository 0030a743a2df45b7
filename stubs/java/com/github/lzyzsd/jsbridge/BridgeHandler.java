/*
 * Stand-in for JsBridge's handler interface (com.github.lzyzsd.jsbridge, not served here): a
 * named Java handler that a page calls through the bridge with a data string, and that may answer
 * through the given callback.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
