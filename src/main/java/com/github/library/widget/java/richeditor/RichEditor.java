/*
 * Shows an HTML fragment in a web view and links the page's taps and edits back to Java through a
 * script bridge. setHtml wraps the fragment in a full page, which is contenteditable when input is
 * on, and appends a script that catches clicks and input events. That script calls the Bridge
 * methods, which post their work to the view's thread, where they update the stored HTML or call
 * the listeners. The stored HTML is read and written by setHtml, setInputEnabled, getHtml and the
 * input callback, so getHtml returns the latest edit and not only what was last set.
 */
package com.github.library.widget.java.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * A web view that shows an HTML fragment (exam questions, answers, notes). Editing can be switched
 * off; taps on links and images are handed to the listeners instead of navigating the view.
 */
public class RichEditor extends WebView {

    /** Taps on a link (its address) and on an image (all images of the page, the tapped one, and its link if any). */
    public interface OnClickInterceptListener {
        void onHrefClick(String url);

        void onImgClick(String[] urls, int index, String href);
    }

    public interface OnClickHrefListener {
        void onClickHref(String url);
    }

    /**
     * This is the name under which the Bridge object is exposed to page scripts; the three call
     * strings below are built from it so that the script reaches the Bridge methods.
     */
    private static final String BRIDGE = "RichEditorBridge";
    private static final String RICH_CALL_IMG = "window." + BRIDGE + ".img";
    private static final String RICH_CALL_HREF = "window." + BRIDGE + ".href";
    private static final String RICH_CALL_INPUT = "window." + BRIDGE + ".input";
    /**
     * The click listener runs in the capture phase, before the page's own handlers. An image tap
     * sends a JSON list of every image source, the tapped image's index and the enclosing link's
     * address (null when there is none), so an image inside a link is reported only as an image. A
     * link tap sends the address. preventDefault keeps the view from navigating. On input the
     * script copies the body and strips script elements, so the reported HTML leaves out this
     * script and can be passed back to setHtml.
     */
    private static final String TAP_SCRIPT =
            "<script>document.addEventListener('click',function(e){"
                    + "var t=e.target;var a=t.closest?t.closest('a'):null;"
                    + "if(t.tagName==='IMG'){var imgs=document.getElementsByTagName('img');var urls=[];var idx=0;"
                    + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);if(imgs[i]===t)idx=i;}"
                    + RICH_CALL_IMG + "(JSON.stringify(urls),idx,a?a.href:null);e.preventDefault();return;}"
                    + "if(a){" + RICH_CALL_HREF + "(a.href);e.preventDefault();}},true);"
                    + "document.addEventListener('input',function(){var c=document.body.cloneNode(true);"
                    + "var s=c.getElementsByTagName('script');while(s.length)s[0].parentNode.removeChild(s[0]);"
                    + RICH_CALL_INPUT + "(c.innerHTML);});</script>";

    private String html = "";
    private boolean inputEnabled = true;
    private OnClickInterceptListener interceptListener;
    private OnClickHrefListener hrefListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(new Bridge(), BRIDGE);
    }

    /** Shows the fragment (null shows nothing). */
    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        // The contenteditable attribute is written only when input is enabled. TAP_SCRIPT sits
        // inside the body after the fragment, so it is loaded again with every fragment.
        String body = "<html><head><meta name='viewport' content='width=device-width,initial-scale=1'/>"
                + "<style>img{max-width:100%;height:auto}body{margin:0;word-wrap:break-word}</style></head><body"
                + (inputEnabled ? " contenteditable='true'" : "") + ">" + html + TAP_SCRIPT + "</body></html>";
        loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    public String getHtml() {
        return html;
    }

    /** Whether the user may edit the text; a shown fragment is drawn again with the new setting. */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
        // When nothing is shown, the new setting takes effect only on the next setHtml.
        if (!html.isEmpty()) setHtml(html);
    }

    public void setOnClickInterceptListener(OnClickInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnClickHrefListener(OnClickHrefListener listener) {
        hrefListener = listener;
    }

    private class Bridge {
        @JavascriptInterface
        public void input(final String contents) {
            post(() -> RichEditor.this.html = contents == null ? "" : contents);
        }

        @JavascriptInterface
        public void href(final String url) {
            // When both listeners are set, both get the address.
            post(() -> {
                if (interceptListener != null) interceptListener.onHrefClick(url);
                if (hrefListener != null) hrefListener.onClickHref(url);
            });
        }

        @JavascriptInterface
        public void img(String urlsJson, final int index, final String href) {
            // The JSON is parsed before posting. An image tap goes only to the intercept listener
            // when one is set; otherwise it counts as a link tap, and only if the image sits
            // inside a link.
            final String[] urls = parseUrls(urlsJson);
            post(() -> {
                if (interceptListener != null) interceptListener.onImgClick(urls, index, href);
                else if (href != null && hrefListener != null) hrefListener.onClickHref(href);
            });
        }
    }

    /**
     * Malformed JSON yields an empty array instead of an exception. For example, ["a.png","b.png"]
     * gives a two-item array.
     */
    private static String[] parseUrls(String json) {
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            String[] urls = new String[array.length()];
            for (int i = 0; i < urls.length; i++) urls[i] = array.getString(i);
            return urls;
        } catch (org.json.JSONException e) {
            return new String[0];
        }
    }
}
