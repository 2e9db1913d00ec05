// Stand-in for the meeting SDK's bundled MMKV (native key-value library): the handler the store
// reports to (log lines, and the strategy for a damaged or length-mismatched file). The names are
// the ones the SDK's MmkvLogger overrides.
package com.tencent.wemeet.mmkv;

public interface c {
    /** A log line from the store. */
    void a(MMKVLogLevel level, String file, int line, String function, String message);

    /** Strategy when a store's CRC check fails. */
    MMKVRecoverStrategic bC(String mmapID);

    /** Strategy when a store's file length is wrong. */
    MMKVRecoverStrategic bD(String mmapID);

    /** Whether log lines go to this handler. */
    boolean gG();
}
