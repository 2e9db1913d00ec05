// Stand-in for RxCache (not served on Maven Central): evicts only the entry of the call's
// DynamicKey.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
