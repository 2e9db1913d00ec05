/*
 * Holds the options for joining a meeting and carries them between Android components as a
 * Parcelable. Callers can create it only through Builder, because the constructor is private. Its
 * internal fields are readable only inside this module. writeToParcel and the Parcel constructor
 * must stay in step, because a parcel is read back purely by position.
 */
package com.tencent.wemeet.tmsdk.data

import android.os.Parcel
import android.os.Parcelable

class JoinParams private constructor() : Parcelable {
    internal var meetingCode: String = ""

    internal var userDisplayName : String = ""
    internal var password: String = ""
    internal var inviteUrl : String = ""
    internal var meetingWndTitle : String = ""
    internal var micOn: Boolean = false
    internal var cameraOn: Boolean = false
    internal var speakerOn: Boolean = false
    internal var faceBeautyOn: Boolean = false

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, then four flag
     * bytes, then inviteUrl and meetingWndTitle. This is not declaration order. Any null string
     * read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        meetingCode = parcel.readString() ?: ""
        userDisplayName = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        micOn = parcel.readByte() != 0.toByte()
        cameraOn = parcel.readByte() != 0.toByte()
        speakerOn = parcel.readByte() != 0.toByte()
        faceBeautyOn = parcel.readByte() != 0.toByte()
        inviteUrl = parcel.readString() ?: ""
        meetingWndTitle = parcel.readString() ?: ""
    }

    /**
     * Each Boolean is written as one byte, 1 for true and 0 for false. A new field must go at the
     * same position here and in the Parcel constructor, or every later field would be read
     * shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(meetingCode)
        parcel.writeString(userDisplayName)
        parcel.writeString(password)
        parcel.writeByte(if (micOn) 1 else 0)
        parcel.writeByte(if (cameraOn) 1 else 0)
        parcel.writeByte(if (speakerOn) 1 else 0)
        parcel.writeByte(if (faceBeautyOn) 1 else 0)
        parcel.writeString(inviteUrl)
        parcel.writeString(meetingWndTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The meeting code is fixed when the Builder is created and is applied only in build. Every
     * other field keeps its default (empty string or false) unless its setter is called.
     */
    class Builder(private val meetingCode: String) {
        /**
         * A Builder holds a single instance, and build returns that same object. Calling build
         * twice therefore returns the same params, and a setter called after build changes params
         * that were already handed out.
         */
        private var params: JoinParams = JoinParams()
        fun build(): JoinParams {
            params.meetingCode = meetingCode
            return params
        }

        fun setCameraOn(cameraOn: Boolean): Builder {
            params.cameraOn = cameraOn
            return this
        }

        fun setFaceBeautyOn(faceBeautyOn: Boolean): Builder {
            params.faceBeautyOn = faceBeautyOn
            return this
        }

        fun setInviteUrl(inviteUrl: String): Builder {
            params.inviteUrl = inviteUrl
            return this
        }

        fun setMeetingWndTitle(meetingWndTitle: String): Builder {
            params.meetingWndTitle = meetingWndTitle
            return this
        }

        fun setMicOn(micOn: Boolean): Builder {
            params.micOn = micOn
            return this
        }

        fun setPassword(password: String): Builder {
            params.password = password
            return this
        }

        fun setSpeakerOn(speakerOn: Boolean): Builder {
            params.speakerOn = speakerOn
            return this
        }

        fun setUserDisplayName(userDisplayName: String): Builder {
            params.userDisplayName = userDisplayName
            return this
        }
    }

    companion object CREATOR : Parcelable.Creator<JoinParams> {
        override fun createFromParcel(parcel: Parcel): JoinParams {
            return JoinParams(parcel)
        }

        override fun newArray(size: Int): Array<JoinParams?> {
            return arrayOfNulls(size)
        }
    }
}
