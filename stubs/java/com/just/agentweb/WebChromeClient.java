/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served here): the platform
 * WebChromeClient plus the older openFileChooser callbacks that apps override to answer a page's
 * file input.
 */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }
}
