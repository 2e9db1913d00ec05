// Stand-in for the AgentWeb web-view library (com.just.agentweb), which is not served here:
// its web view client is the platform's one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
