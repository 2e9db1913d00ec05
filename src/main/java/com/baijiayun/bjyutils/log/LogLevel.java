package com.baijiayun.bjyutils.log;

import android.util.Log;

/**
 * The levels LogUtil compares its level against: the values are Android's log priorities, so
 * LogUtil's level 2 lets everything through and 8 nothing.
 */
public enum LogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    public final int val;

    LogLevel(int val) {
        this.val = val;
    }
}
