package oblavio.com.education.model

import android.os.Parcel
import android.os.Parcelable
import com.github.library.utils.impl.IUoocNoProguard

/**
 * One choice of the school / college / major picker: its id, its name and, for a school, the label
 * of the number it identifies students by ("学号" or "准考证号"). Passed back to the caller in the
 * result bundle, hence Parcelable.
 */
data class AuthSelItem(val id: Int, val name: String, val type: String = "") : Parcelable, IUoocNoProguard {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSelItem> = object : Parcelable.Creator<AuthSelItem> {
            override fun createFromParcel(parcel: Parcel): AuthSelItem = AuthSelItem(parcel)

            override fun newArray(size: Int): Array<AuthSelItem?> = arrayOfNulls(size)
        }
    }
}
