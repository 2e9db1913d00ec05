/*
 * Makes a flag plus an optional Variant payload passable through an Android Parcel. writeToParcel
 * writes the flag as one byte and then the Variant. The Parcel constructor, reached through
 * CREATOR, reads both back in that same order.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.os.Parcel
import android.os.Parcelable
import com.tencent.wemeet.sdk.appcommon.Variant

data class InviteItems (
    val itemInNative: Boolean,
    val items: Variant?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = InviteItemsCreator()
    }

    /**
     * Any nonzero byte reads as true, and the reads must stay in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable(Variant::class.java.classLoader)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (itemInNative) 1 else 0)
        parcel.writeParcelable(items, flags)
    }

    class InviteItemsCreator : Parcelable.Creator<InviteItems> {
        override fun createFromParcel(parcel: Parcel): InviteItems {
            return InviteItems(parcel)
        }

        override fun newArray(size: Int): Array<InviteItems?> {
            return arrayOfNulls(size)
        }
    }
}
