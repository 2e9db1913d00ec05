// Stand-in for RxCache (not served on Maven Central): data with the place it was read from.
package io.rx_cache2;

public class Reply<T> {
    private final T data;
    private final Source source;
    private final boolean isEncrypted;

    public Reply(T data, Source source, boolean isEncrypted) {
        this.data = data;
        this.source = source;
        this.isEncrypted = isEncrypted;
    }

    public T getData() {
        return data;
    }

    public Source getSource() {
        return source;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }
}
