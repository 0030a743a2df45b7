/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served here): the page client an
 * AgentWeb hands to its WebView; it behaves as the platform WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
