package org.zennevex.plv

import android.app.Application
import android.content.Context
import com.easefun.polyv.livescenes.config.PolyvLiveSDKClient
import com.pelrinex.foundationsdk.net.PLVRetrofitHelper
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler
import com.pelrinex.foundationsdk.utils.PLVAppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.zennevex.compose.network.NetworkConstants
import org.zennevex.compose.network.NetworkContainer

/**
 * Entry to the live-scene player's live classes: set up once with the application, then a viewer
 * logs in to a channel with the account's app id and secret.
 */
class PlvManager private constructor() {
    @Volatile
    private var appContext: Context? = null

    /** The channel the viewer last logged in to, null before a successful login. */
    @Volatile
    var loggedInChannel: LoggedInChannel? = null
        private set

    data class LoggedInChannel(val channelId: String, val name: String, val viewerId: String, val liveStatus: Int)

    fun init(context: Context) {
        appContext = context.applicationContext
        (context.applicationContext as? Application)?.let { PLVAppUtils.init(it) }
    }

    /**
     * Logs the viewer in to the channel. Returns true with an empty message, or false with the
     * reason to show.
     */
    suspend fun login(
        context: Context,
        appid: String,
        appSecret: String,
        userId: String,
        channelid: String,
        roomUserId: String,
        roomName: String,
        roomAvatar: String,
    ): Pair<Boolean, String> {
        if (appContext == null) init(context)
        if (appid.isBlank() || appSecret.isBlank()) return false to "直播配置缺失"
        if (userId.isBlank() || channelid.isBlank()) return false to "直播信息获取失败"
        return withContext(Dispatchers.IO) {
            runCatching {
                val api = PLVRetrofitHelper.createApi(PlvLiveLoginApi::class.java, serverUrl())
                val response = api.login(
                    RequestSignatureHandler.appSecret(appSecret), appid, System.currentTimeMillis(),
                    userId, channelid, roomUserId, roomName, roomAvatar,
                )
                val text = (if (response.isSuccessful) response.body() else response.errorBody())?.string().orEmpty()
                val json = if (text.isBlank()) JSONObject() else JSONObject(text)
                val data = json.optJSONObject("data")
                if (response.isSuccessful && json.optInt("code") == 200 && data != null) {
                    loggedInChannel = LoggedInChannel(
                        channelId = data.optString("channelId", channelid),
                        name = data.optString("name"),
                        viewerId = data.optString("viewerId", roomUserId),
                        liveStatus = data.optInt("liveStatus"),
                    )
                    PolyvLiveSDKClient.getInstance().setAppIdSecret(userId, appid, appSecret)
                    PolyvLiveSDKClient.getInstance().setChannel(loggedInChannel!!.channelId, loggedInChannel!!.viewerId)
                    true to ""
                } else {
                    false to json.optString("message").ifBlank { "直播登录失败" }
                }
            }.getOrElse { false to "直播登录失败：网络异常" }
        }
    }

    /** The live-class server: TORLEVO_SERVER if set, else the app's own server. */
    private fun serverUrl(): String =
        (System.getProperty("TORLEVO_SERVER") ?: System.getenv("TORLEVO_SERVER"))?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { if (it.endsWith("/")) it else "$it/" }
            ?: NetworkConstants.serverUrl(NetworkConstants.UOOC_SERVER, NetworkContainer.Environment.Formal)

    companion object {
        @JvmField
        val instance: PlvManager = PlvManager()

        fun getInstance(): PlvManager = instance
    }
}
