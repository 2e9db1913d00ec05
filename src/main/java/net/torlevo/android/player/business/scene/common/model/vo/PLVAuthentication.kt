/*
 * Sealed parcelable root for the authentication data sent with media requests; describeContents is
 * fixed at zero for every subtype.
 */
package net.torlevo.android.player.business.scene.common.model.vo

import android.os.Parcelable

/**
 * <p>
 * 该类用于标记播放器客户端访问媒体资源服务时的鉴权信息
 *
 * @see PLVVodAuthentication
 */
sealed class PLVAuthentication : Parcelable {

    override fun describeContents(): Int = 0
}
