package net.torlevo.android.player.business.scene.common.model.vo

/**
 * <p>
 * 直播「直播」类型的媒体资源
 *
 * @see PLVMediaResource
 */
abstract class PLVLiveStreamMediaResource : PLVMediaResource()
