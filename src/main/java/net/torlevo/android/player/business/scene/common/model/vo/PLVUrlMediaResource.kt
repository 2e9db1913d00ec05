/*
 * Playable resource given by a URL plus optional HTTP headers. It is parcelled by writing the URL
 * and then the header map, and read back in that same order.
 */
package net.torlevo.android.player.business.scene.common.model.vo

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * <p>
 * 通过对应的url进行播放
 *
 * @param url video url，该值不能为空
 * @param headers 指定一组http请求时的请求头
 * @see PLVMediaResource.url
 */
data class PLVUrlMediaResource internal constructor(
    val url: String,
    val headers: Map<String, String>? = null
) : PLVMediaResource() {

    /**
     * Reads fields in write order. A null headers map comes back as an empty HashMap, so headers
     * is non-null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        HashMap<String, String>().apply { parcel.readMap(this, String::class.java.classLoader) }
    )

    override fun toString(): String = "PLVUrlMediaResource(url=$url, headers=$headers)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeMap(headers)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PLVUrlMediaResource> {

            override fun createFromParcel(source: Parcel): PLVUrlMediaResource {
                return PLVUrlMediaResource(source)
            }

            override fun newArray(size: Int): Array<PLVUrlMediaResource?> = arrayOfNulls(size)
        }
    }
}
