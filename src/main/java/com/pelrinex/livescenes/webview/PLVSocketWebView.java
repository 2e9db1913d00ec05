package com.pelrinex.livescenes.webview;

import android.content.Context;
import android.util.AttributeSet;

import net.plv.android.jsbridge.BridgeWebView;

/**
 * The base of the live room's interaction pages: a bridged web view whose page is loaded by
 * loadWeb and whose native handlers, set up by registerHandler, are in place as soon as the view
 * is made.
 */
public abstract class PLVSocketWebView extends BridgeWebView {

    public PLVSocketWebView(Context context) {
        super(context);
        registerHandler();
    }

    public PLVSocketWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerHandler();
    }

    public PLVSocketWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerHandler();
    }

    /** Loads the page. */
    public abstract void loadWeb();

    /** Registers the handlers the page calls. */
    public abstract void registerHandler();
}
