/*
 * Implements every IPLVMediaPlayer call through a PLVBaseMediaPlayerDelegate, except
 * setMediaResource. That method gets the real player from PLVMediaPlayerPool, passing in the
 * current one. The current player lives in the delegate's internalPlayer and is read and written
 * through businessPlayer. When the pool returns a different instance, the old one goes back to the
 * pool before the swap, and then the resource is handed to whichever player is current.
 */
package net.torlevo.android.player.sdk

import net.torlevo.android.player.business.PLVMediaPlayerPool
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.player.IPLVMediaPlayer
import net.torlevo.android.player.business.scene.common.player.PLVBaseMediaPlayerDelegate

/**
 * 播放器
 *
 * ```
 *
 *     lateinit var player: PLVMediaPlayer
 *
 *     override fun onCreate(savedInstanceState: Bundle?) {
 *        super.onCreate(savedInstanceState)
 *
 *        // 初始化播放器
 *        player = PLVMediaPlayer()
 *
 *        // 设置渲染视图（可选）
 *        ...
 *
 *        // 设置媒体资源
 *        player.setMediaResource(mediaResource)
 *     }
 *
 * ```
 *
 */
class PLVMediaPlayer private constructor(
    private val delegate: PLVBaseMediaPlayerDelegate
) : IPLVMediaPlayer by delegate {

    /**
     * Each player gets its own delegate, so two players never share an internal player.
     */
    constructor() : this(PLVBaseMediaPlayerDelegate())

    override fun setMediaResource(mediaResource: PLVMediaResource) {
        // 复用播放器
        val player = PLVMediaPlayerPool.acquireMediaPlayer(mediaResource, businessPlayer)
        // On the first call businessPlayer is null, so there is nothing to release. If the pool
        // returns the same instance, the player is kept.
        if (businessPlayer != player) {
            // 播放器需要置换
            businessPlayer?.also { item ->
                // 归还原播放器实例
                PLVMediaPlayerPool.releaseMediaPlayer(item)
            }
            // Storing the new player in the delegate sends every later delegated call to it.
            businessPlayer = player
        }
        businessPlayer?.setMediaResource(mediaResource)
    }

    /**
     * 播放器
     */
    private var businessPlayer: IPLVMediaPlayer?
        get() {
            // Returns null if internalPlayer is unset or is not an IPLVMediaPlayer. In that case
            // setMediaResource passes the resource to no player.
            return delegate.internalPlayer as? IPLVMediaPlayer
        }
        set(value) {
            delegate.internalPlayer = value
        }
}
