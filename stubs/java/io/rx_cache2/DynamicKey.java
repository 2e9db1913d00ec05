// Stand-in for RxCache (not served on Maven Central): the key that tells cached entries of one
// provider apart (a page, an id ...).
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
