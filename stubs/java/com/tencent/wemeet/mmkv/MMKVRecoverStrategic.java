// Stand-in for the meeting SDK's bundled MMKV (native key-value library): what to do with a
// damaged store.
package com.tencent.wemeet.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard,
    OnErrorRecover
}
