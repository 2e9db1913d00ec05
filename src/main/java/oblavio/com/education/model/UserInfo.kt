/*
 * Lets a name and nick travel in Android parcels, delegating both writing and reading to
 * PaperParcel's generated PaperParcelUserInfo.
 */
package oblavio.com.education.model

import android.os.Parcel
import android.os.Parcelable
import paperparcel.PaperParcel

@PaperParcel
data class UserInfo(
        val name: String,
        val nick: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = PaperParcelUserInfo.writeToParcel(this, parcel, flags)

    companion object {
        // Android looks up CREATOR as a static field, hence @JvmField.
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = PaperParcelUserInfo.CREATOR
    }
}
