/*
 * Parcelable wrapper around a Class, which is written and read as a Java-serialized value.
 */
package com.tencent.wemeet.sdk.parcel

import android.os.Parcel
import android.os.Parcelable

class ElementDescriptor(val clazz: Class<*>) : Parcelable {
    /**
     * Reading must mirror writeToParcel by taking one serializable value. The cast throws if the
     * parcel holds anything other than a Class at that point.
     */
    constructor(parcel: Parcel) : this(parcel.readSerializable() as Class<*>)

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ParcelableClass(clazz=$clazz)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(clazz)
    }

    companion object CREATOR : Parcelable.Creator<ElementDescriptor> {
        override fun createFromParcel(parcel: Parcel): ElementDescriptor =
            ElementDescriptor(parcel)

        override fun newArray(size: Int): Array<ElementDescriptor?> = arrayOfNulls(size)
    }
}
