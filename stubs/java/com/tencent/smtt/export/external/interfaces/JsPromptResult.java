// Stand-in for the X5 web engine SDK (not served by the registries): the answer to a page prompt.
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult extends JsResult {
    private final android.webkit.JsPromptResult platform;

    public JsPromptResult(android.webkit.JsPromptResult platform) { super(platform); this.platform = platform; }

    public void confirm(String result) { if (platform != null) platform.confirm(result); }
}
