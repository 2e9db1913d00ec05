/*
 * Holds the small and large notification icon resource ids and whether to show the large icon, and
 * passes them through a Parcel. Instances come only from Builder or from a parcel. Builder
 * defaults are 0 for both ids and true for showing the large icon.
 */
package com.tencent.wemeet.tmsdk.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

class NotificationConfig private constructor(
    val smallIconResId: Int,
    private val showLargeIcon: Boolean,
    val largeIconResId: Int
) : Parcelable {

    /**
     * The read order is int, byte, int, matching writeToParcel. Any nonzero byte counts as true.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readByte() != 0.toByte(), parcel.readInt())

    /**
     * The flag is private in the constructor, so callers read it only through this method.
     */
    fun showLargeIcon(): Boolean {
        return showLargeIcon
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(smallIconResId)
        parcel.writeByte(if (showLargeIcon) 1 else 0)
        parcel.writeInt(largeIconResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Builder {
        private var smallIconResId = 0
        /**
         * The large icon is shown by default unless showNotificationLargeIcon(false) is called. If
         * largeIconResId is left at 0, it is 0 in the built config even though the icon is flagged
         * to show.
         */
        private var showLargeIcon = true
        private var largeIconResId = 0

        fun build(): NotificationConfig {
            return NotificationConfig(smallIconResId, showLargeIcon, largeIconResId)
        }

        fun setNotificationLargeIconResId(@DrawableRes resId :Int): Builder {
            largeIconResId = resId
            return this
        }
        fun setNotificationSmallIconResId(@DrawableRes resId : Int): Builder {
            smallIconResId = resId
            return this
        }
        fun showNotificationLargeIcon(show: Boolean): Builder {
            showLargeIcon = show
            return this
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationConfig> {
        override fun createFromParcel(parcel: Parcel): NotificationConfig {
            return NotificationConfig(parcel)
        }

        override fun newArray(size: Int): Array<NotificationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
