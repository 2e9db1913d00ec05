package net.torlevo.android.player.business.scene.common.player.listener.callback

import androidx.annotation.WorkerThread
import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO

/**
 * 点播媒体 token 请求监听
 */
fun interface IPLVVodMediaTokenRequestListener {
    /**
     * 请求 token 回调函数
     *
     * PS. 此回调不在主线程，通过 callback 返回结果
     *
     * @param mediaResource 多媒体资源数据模型
     * @param callback 通过此回调返回 token
     */
    @WorkerThread
    fun onRequestToken(
        mediaResource: PLVVodMediaResource,
        callback: PLVSugarUtil.Consumer<PLVVodVideoTokenVO>
    )
}
