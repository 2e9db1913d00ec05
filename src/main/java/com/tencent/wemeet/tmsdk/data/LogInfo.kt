/*
 * A mutable log record of level, source, function, line and content that can be passed through a
 * Parcel. Fields are written and read in that fixed order.
 */
package com.tencent.wemeet.tmsdk.data

import android.os.Parcel
import android.os.Parcelable

class LogInfo() : Parcelable {
    var level = 0
    var src = ""
    var func = ""
    var line = 0
    var content: String? = null

    /**
     * A null src or func read from the parcel becomes an empty string, but content keeps null.
     */
    constructor(parcel: Parcel) : this() {
        level = parcel.readInt()
        src = parcel.readString() ?: ""
        func = parcel.readString() ?: ""
        line = parcel.readInt()
        content = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeString(src)
        parcel.writeString(func)
        parcel.writeInt(line)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogInfo> {
        override fun createFromParcel(parcel: Parcel): LogInfo {
            return LogInfo(parcel)
        }

        override fun newArray(size: Int): Array<LogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
