// Stand-in for the AgentWeb web-view library (com.just.agentweb), which is not served here:
// only the choice of how links to other apps open, which the stand-in keeps for the page.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
