package net.torlevo.android.player.business.scene.common.model.vo

/**
 * <p>
 * 直播「回放」类型的媒体资源
 *
 * @see PLVMediaResource
 */
abstract class PLVLivePlaybackMediaResource : PLVMediaResource()
