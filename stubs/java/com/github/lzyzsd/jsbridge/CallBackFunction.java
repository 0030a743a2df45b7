/*
 * Stand-in for JsBridge's callback (com.github.lzyzsd.jsbridge, not served here): hands a
 * handler's answer back to the page's callback.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
