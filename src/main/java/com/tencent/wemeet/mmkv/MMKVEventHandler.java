/*
 * Declares callbacks that take a mapping id and return a recovery choice for checksum or length
 * failures, plus log delivery and a redirect flag.
 */
package com.tencent.wemeet.mmkv;

public interface MMKVEventHandler {
    MMKVRecoverStrategic onCrcFailure(String mmapID);

    MMKVRecoverStrategic onLengthFailure(String mmapID);

    void onLog(MMKVLogLevel level, String file, int line, String function, String message);

    boolean isLogRedirecting();
}
