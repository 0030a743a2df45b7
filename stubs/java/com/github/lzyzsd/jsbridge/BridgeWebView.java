/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge), which no registry here
 * serves. Written from the app's calls: a WebView whose pages call the app's registered handlers
 * with WebViewJavascriptBridge.callHandler(name, data, callback). When a page has loaded, the
 * BridgeWebViewClient injects that JavaScript object; its calls reach Java through a JavaScript
 * interface, run the named handler on the main thread, and the handler's answer is passed to the
 * page's callback.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages call the registered Java handlers: the injected script stores each page callback under an
 * id such as cb_1 and calls the JavaScript interface. dispatch then runs the named handler on the
 * main thread, and the handler's answer goes back through _respond with that id ("" for a null
 * answer). Unlike the library's BridgeWebView, this stub has no Java-to-page callHandler or send,
 * and a call to an unregistered name is dropped instead of going to a default handler.
 */
public class BridgeWebView extends WebView {
    private static final String INTERFACE_NAME = "__jsBridgeAndroid";
    private static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},next=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(typeof data==='function'){callback=data;data=null;}"
            + "if(callback){id='cb_'+(++next);callbacks[id]=callback;}"
            + INTERFACE_NAME + ".invoke(name,(data==null||typeof data==='string')?data:JSON.stringify(data),id);},"
            + "_respond:function(id,data){var callback=callbacks[id];if(callback){delete callbacks[id];callback(data);}}};"
            + "var event=document.createEvent('Events');event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(event);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Puts WebViewJavascriptBridge into the loaded page. */
    void injectBridge() {
        loadUrl(BRIDGE_JS);
    }

    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = mHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                final String js = "javascript:WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId)
                        + "," + JSONObject.quote(answer == null ? "" : answer) + ");";
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl(js);
                    }
                });
            }
        });
    }

    private class JsInterface {
        @JavascriptInterface
        public void invoke(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
