/*
 * Holds main-account credentials as a Parcelable value: a user ID and secret key that are
 * required, plus optional read and write tokens. The Builder gathers fields through a DSL block
 * and checks only the two required ones. The Parcel constructor reads back the four strings that
 * writeToParcel writes, in the same order.
 */
package net.torlevo.android.player.business.scene.common.model.vo

import android.os.Parcel
import android.os.Parcelable

data class PLVVodMainAccountAuthentication(
    val userId: String,
    override val secretKey: String,
    val readToken: String? = null,
    val writeToken: String? = null
) : PLVVodAuthentication(secretKey = secretKey) {

    companion object {
        fun build(block: Builder.() -> Unit): PLVVodMainAccountAuthentication = Builder().apply(block).build()

        @JvmField
        val CREATOR: Parcelable.Creator<PLVVodMainAccountAuthentication> =
            object : Parcelable.Creator<PLVVodMainAccountAuthentication> {
                override fun createFromParcel(parcel: Parcel): PLVVodMainAccountAuthentication {
                    return PLVVodMainAccountAuthentication(parcel)
                }

                override fun newArray(size: Int): Array<PLVVodMainAccountAuthentication?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Only userId and secretKey are forced non-null here. The tokens may stay null because
     * Parcel.writeString accepts null and readString returns it.
     */
    constructor(parcel: Parcel) : this(
        userId = parcel.readString()!!,
        secretKey = parcel.readString()!!,
        readToken = parcel.readString(),
        writeToken = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(secretKey)
        parcel.writeString(readToken)
        parcel.writeString(writeToken)
    }

    class Builder {
        var userId: String? = null
        var secretKey: String? = null
        var readToken: String? = null
        var writeToken: String? = null

        /**
         * Null tokens pass through unchanged, matching the constructor defaults.
         */
        fun build(): PLVVodMainAccountAuthentication {
            return PLVVodMainAccountAuthentication(
                userId = requireNotNull(userId) { "userId must not be null" },
                secretKey = requireNotNull(secretKey) { "secretKey must not be null" },
                readToken = readToken,
                writeToken = writeToken
            )
        }
    }
}
