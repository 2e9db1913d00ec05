/*
 * Holds a snapshot of one activity: identity, process, lifecycle state, optional uri, pid, a
 * timestamp per lifecycle step and optional extras. It is Parcelable, and the parcel constructor
 * must read fields in exactly the order writeToParcel writes them. The lifecycle state travels as
 * an enum ordinal and is turned back into a state through LifecycleStateConverter.
 */
package com.tencent.wemeet.sdk.app

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.Lifecycle

data class ActivityRecord(
    var id: Int,
    var className: String,
    var processName: String,
    var lifecycleState: Lifecycle.State,
    var uri: String?,
    var pid: Int,
    var createdAt: Long,
    var startedAt: Long,
    var resumedAt: Long,
    var pausedAt: Long,
    var stoppedAt: Long,
    var destroyedAt: Long,
    var userExtras: Bundle?
) : Parcelable {

    /**
     * className and processName are asserted non-null, so a parcel holding null for either throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        LifecycleStateConverter.toLifecycleState(parcel.readInt()),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        null
    ) {
        // The bundle is read last, matching the write order, and is unmarshalled with this class's
        // class loader.
        userExtras = parcel.readBundle(ActivityRecord::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(className)
        parcel.writeString(processName)
        // The ordinal is used, so RESUMED, the last constant of Lifecycle.State, is written as 4
        // and read back by LifecycleStateConverter.
        parcel.writeInt(lifecycleState.ordinal)
        parcel.writeString(uri)
        parcel.writeInt(pid)
        parcel.writeLong(createdAt)
        parcel.writeLong(startedAt)
        parcel.writeLong(resumedAt)
        parcel.writeLong(pausedAt)
        parcel.writeLong(stoppedAt)
        parcel.writeLong(destroyedAt)
        parcel.writeBundle(userExtras)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityRecord> {
        override fun createFromParcel(parcel: Parcel): ActivityRecord {
            return ActivityRecord(parcel)
        }

        override fun newArray(size: Int): Array<ActivityRecord?> {
            return arrayOfNulls(size)
        }
    }
}
