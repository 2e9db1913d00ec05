/*
 * Holds the viewer's id, name and optional extra data, and writes them to a Parcel in the fixed
 * order id, name, extra. An instance comes from the internal constructor, from a Parcel through
 * CREATOR, or from the DSL Builder. The inline companion build creates a Builder, applies the
 * caller's block to it, then calls build(), which rejects a missing id or name.
 */
package net.torlevo.android.player.business.scene.common.model.vo

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

/**
 * <p>
 * 表示当前观看用户的基本信息
 *
 * @param viewerId  用户id
 * @param viewerName 用户昵称
 * @param extraViewerParam 观看者的额外参数
 */
data class PLVViewerParam internal constructor(
    val viewerId: String,
    val viewerName: String,
    val extraViewerParam: String?
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes. The !! calls throw if id or name was written
     * as null, while extra may legitimately be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "PLVViewerParam(viewerId=$viewerId, viewerName=$viewerName, extraViewerParam=$extraViewerParam)"

    /**
     * Keep this order in step with the Parcel constructor, or fields will be read into the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(viewerId)
        dest.writeString(viewerName)
        dest.writeString(extraViewerParam)
    }

    /**
     * [PLVViewerParam] 的DSL构造器
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class Builder {
        var viewerId: String? = null
        var viewerName: String? = null
        var extraViewerParam: String? = null

        /**
         * Throws IllegalArgumentException when viewerId or viewerName is unset; extraViewerParam
         * may stay null.
         */
        fun build(): PLVViewerParam {
            val viewerId = viewerId ?: throw IllegalArgumentException("viewerId must not be null")
            val viewerName = viewerName ?: throw IllegalArgumentException("viewerName must not be null")
            val extraViewerParam = extraViewerParam

            return PLVViewerParam(
                viewerId = viewerId,
                viewerName = viewerName,
                extraViewerParam = extraViewerParam
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PLVViewerParam> {
            override fun createFromParcel(source: Parcel): PLVViewerParam = PLVViewerParam(source)
            override fun newArray(size: Int): Array<PLVViewerParam?> = arrayOfNulls(size)
        }

        /**
         * 使用DSL的构造方式，构建 [PLVViewerParam] 对象
         *
         * @param block Builder对象的lambda代码块
         * @see Builder
         */
        inline fun build(block: Builder.() -> Unit): PLVViewerParam {
            // For example, build { viewerId = "1"; viewerName = "a" } returns a PLVViewerParam
            // whose extraViewerParam is null.
            return Builder().apply(block).build()
        }
    }
}
