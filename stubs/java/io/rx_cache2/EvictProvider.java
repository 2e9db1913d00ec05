// Stand-in for RxCache (not served on Maven Central): when evict is true the cached entries of
// the provider are dropped and the data is fetched again.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
