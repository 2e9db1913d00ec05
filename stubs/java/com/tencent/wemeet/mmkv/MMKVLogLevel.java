// Stand-in for the meeting SDK's bundled MMKV (native key-value library): its log levels.
package com.tencent.wemeet.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
