/*
 * Reads a response body fully into text at construction and keeps it with an encryption flag that
 * starts true and has no setter; getData casts the stored value to T.
 */
package com.pelrinex.foundationsdk.sign;

import okhttp3.ResponseBody;

public class PLVEncryptResponseBody<T> {
    private Object data;
    private boolean encryption = true;

    public PLVEncryptResponseBody(ResponseBody data) {
        try {
            this.data = data.string();
        } catch (Throwable e) {
            // Passes the IOException from string() on unchanged without declaring it; the throw
            // only lets the compiler see the block end.
            throw sneakyThrow(e);
        }
    }

    public T getData() {
        return (T) data;
    }

    public Object getDataObj() {
        return data;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PLVEncryptResponseBody{" +
                "data=" + data +
                ", encryption=" + encryption +
                '}';
    }

    // Rethrows checked exceptions without declaring them
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
