// Stand-in for RxCache (not served on Maven Central): where a reply came from.
package io.rx_cache2;

public enum Source {
    MEMORY, PERSISTENCE, CLOUD
}
