package com.pelrinex.foundationsdk.net;

/**
 * An answer whose data is a string (an encrypted document's text, for example).
 */
public class PLVResponseBean extends PLVBaseResponseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
