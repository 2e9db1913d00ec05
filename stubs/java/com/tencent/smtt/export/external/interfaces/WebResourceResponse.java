// Stand-in for the X5 web engine SDK (not served by the registries): the answer the app gives for one request.
package com.tencent.smtt.export.external.interfaces;

/**
 * The stub holds each value as given; its setters check nothing.
 */
public class WebResourceResponse {
    private String mimeType;
    private String encoding;
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    private java.util.Map<String, String> responseHeaders;
    private java.io.InputStream data;

    public WebResourceResponse() { }

    public WebResourceResponse(String mimeType, String encoding, java.io.InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                               java.util.Map<String, String> responseHeaders, java.io.InputStream data) {
        this(mimeType, encoding, data);
        setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
        this.responseHeaders = responseHeaders;
    }

    public String getMimeType() { return mimeType; }
    public void setMimeType(String value) { mimeType = value; }
    public String getEncoding() { return encoding; }
    public void setEncoding(String value) { encoding = value; }
    public int getStatusCode() { return statusCode; }
    public String getReasonPhrase() { return reasonPhrase; }
    public void setStatusCodeAndReasonPhrase(int code, String phrase) { statusCode = code; reasonPhrase = phrase; }
    public java.util.Map<String, String> getResponseHeaders() { return responseHeaders; }
    public void setResponseHeaders(java.util.Map<String, String> value) { responseHeaders = value; }
    public java.io.InputStream getData() { return data; }
    public void setData(java.io.InputStream value) { data = value; }

    android.webkit.WebResourceResponse toPlatform() {
        // The platform constructor throws on a null or empty reason phrase, so "OK" replaces it; a
        // code below 100, from 300 to 399 or above 599 still makes it throw.
        return new android.webkit.WebResourceResponse(mimeType, encoding, statusCode,
                reasonPhrase == null || reasonPhrase.isEmpty() ? "OK" : reasonPhrase, responseHeaders, data);
    }
}
