/*
 * Default token fetch: on a background coroutine it collects the resource's authentication, video
 * and viewer data, calls the token API and passes the result to the callback. The callback runs on
 * an IO dispatcher thread, not the caller's.
 */
package net.torlevo.android.player.business.scene.common.player.listener.callback

import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler
import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import net.torlevo.android.player.business.scene.common.model.api.getApiHlsVideoccNet
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodChildAccountAuthentication
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMainAccountAuthentication
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO

/**
 * 默认的 token 获取逻辑
 */
object DefaultMediaTokenRequestListener : IPLVVodMediaTokenRequestListener {

    override fun onRequestToken(
        mediaResource: PLVVodMediaResource,
        callback: PLVSugarUtil.Consumer<PLVVodVideoTokenVO>
    ) {
        // Runs on the global scope, so the request is not tied to any caller's lifecycle, and
        // onRequestToken returns before the token arrives.
        PLVMediaPlayerGlobalCoroutineScope.launch(Dispatchers.IO) {
            val authString = RequestSignatureHandler
                .appSecret(mediaResource.authentication.secretKey)
            // Only one of appId and userId is set, depending on whether the authentication is a
            // child or main account; the other is null.
            val appId = (mediaResource.authentication as? PLVVodChildAccountAuthentication)?.appId
            val userId = (mediaResource.authentication as? PLVVodMainAccountAuthentication)?.userId
            val videoId = mediaResource.videoId
            // Viewer fields are sent Base64-encoded; a null extra parameter stays null.
            val viewerId = mediaResource.viewerParam.viewerId.encodeToBase64()
            val viewerName = mediaResource.viewerParam.viewerName.encodeToBase64()
            val viewerExtraParams = mediaResource.viewerParam.extraViewerParam?.encodeToBase64()
            val ts = System.currentTimeMillis()
            val response =
                getApiHlsVideoccNet().getToken(
                    authString,
                    appId,
                    userId,
                    videoId,
                    viewerId,
                    viewerName,
                    viewerExtraParams,
                    ts
                )
            // If the response is null, the token object still goes out, with null data.
            callback.accept(PLVVodVideoTokenVO("hls.vod-service.example", response?.data))
        }
    }
}
