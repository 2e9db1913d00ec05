package com.syvonix.lib.applet.modules.mediaviewer

import android.os.Parcel
import android.os.Parcelable

/**
 * One item the media viewer shows: its type (1 image, 2 video), where it is (a path or a web
 * address), a video's poster, whether the long-press menu is offered, and whether a video starts
 * by itself.
 */
class MediaViewerData(
    val type: Int,
    val url: String,
    val poster: String?,
    val showMenu: Boolean
) : Parcelable {

    constructor(type: Int, url: String, showMenu: Boolean = true) : this(type, url, null, showMenu)

    var autoPlay: Boolean = false

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
        autoPlay = parcel.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(url)
        dest.writeString(poster)
        dest.writeInt(if (showMenu) 1 else 0)
        dest.writeInt(if (autoPlay) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaViewerData> {
        override fun createFromParcel(parcel: Parcel): MediaViewerData = MediaViewerData(parcel)
        override fun newArray(size: Int): Array<MediaViewerData?> = arrayOfNulls(size)
    }
}
