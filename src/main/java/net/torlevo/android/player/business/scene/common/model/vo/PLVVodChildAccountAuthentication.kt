/*
 * Holds a child-account app ID and secret key as a Parcelable value, which can be built directly
 * or through a Builder whose build() rejects missing fields. Parcel round-trips depend on
 * writeToParcel and the Parcel constructor handling appId, then secretKey, in the same order.
 */
package net.torlevo.android.player.business.scene.common.model.vo

import android.os.Parcel
import android.os.Parcelable

data class PLVVodChildAccountAuthentication(
    val appId: String,
    override val secretKey: String
) : PLVVodAuthentication(secretKey = secretKey) {

    companion object {
        /**
         * Runs the block on a fresh Builder, so a block that leaves appId or secretKey unset makes
         * build() throw IllegalArgumentException.
         */
        fun build(block: Builder.() -> Unit): PLVVodChildAccountAuthentication = Builder().apply(block).build()

        @JvmField
        val CREATOR: Parcelable.Creator<PLVVodChildAccountAuthentication> =
            object : Parcelable.Creator<PLVVodChildAccountAuthentication> {
                override fun createFromParcel(parcel: Parcel): PLVVodChildAccountAuthentication {
                    return PLVVodChildAccountAuthentication(parcel)
                }

                override fun newArray(size: Int): Array<PLVVodChildAccountAuthentication?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reads fields in the order writeToParcel writes them, and the !! throws if either string
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        appId = parcel.readString()!!,
        secretKey = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(secretKey)
    }

    class Builder {
        var appId: String? = null
        var secretKey: String? = null

        fun build(): PLVVodChildAccountAuthentication {
            return PLVVodChildAccountAuthentication(
                appId = requireNotNull(appId) { "appId must not be null" },
                secretKey = requireNotNull(secretKey) { "secretKey must not be null" }
            )
        }
    }
}
