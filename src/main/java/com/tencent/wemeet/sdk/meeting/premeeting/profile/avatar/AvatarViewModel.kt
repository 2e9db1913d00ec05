/*
 * Resolves a participant's nickname, personal avatar and corporate avatar through a local stateful
 * view model and reports them through AvatarCallback. The fetch methods store the account id and
 * then send a request. State 1 delivers the result, and every callback is tagged with the stored
 * id.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.profile.avatar

import android.graphics.Bitmap
import com.tencent.wemeet.sdk.appcommon.LocalStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class AvatarViewModel : LocalStatefulViewModel(ModuleRuntime.app, 14) {
    interface AvatarCallback {
        fun onNickNameResolved(accountId: String, nickname: String)
        fun onDefaultAvatar(accountId: String, avatarUri: String)
        fun onCustomAvatar(accountId: String, avatarUri: String)
        fun onCorpAvatar(accountId: String, avatarUri: String?)
    }

    companion object {
        var avatarBitmap: Bitmap? = null
            private set
    }

    var callback: AvatarCallback? = null

    private var accountId: String = ""

    private fun notifyCorpAvatar(data: Variant.Map) {
        var avatarUri: String? = data.getString("corp_avatar_uri")
        // An empty or missing URI is passed on as null, so onCorpAvatar still fires on every
        // state-1 update.
        if (!avatarUri.isNullOrEmpty()) {
            avatarUri = toFileUri(avatarUri)
        } else {
            avatarUri = null
        }
        // always notify corp avatar.
        callback?.onCorpAvatar(accountId, avatarUri)
    }

    private fun notifyUserAvatar(data: Variant.Map) {
        var avatarUri = data.getString("avatar_uri")
        if (data.getBoolean("is_default_avatar_uri")) {
            callback?.onDefaultAvatar(accountId, avatarUri)
        } else {
            avatarUri = toFileUri(avatarUri)
            callback?.onCustomAvatar(accountId, avatarUri)
        }
        LogTag.DEFAULT
    }

    private fun toFileUri(uri: String): String {
        return "file://$uri"
    }

    private fun notifyNickName(nickName: String) {
        callback?.onNickNameResolved(accountId, nickName)
    }

    override fun onStateChanged(state: Variant.Map) {
        val stateCode = state["state"].asInt()
        when (stateCode) {
            1 -> {
                val data = state["data"].asMap()
                LoggerHolder.log(
                    6,
                    LogTag.DEFAULT.name,
                    "state = $stateCode, data = $data, callback = $callback",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
                // A show_type of 0 reports only the nickname; any other value reports the user
                // avatar. The corporate avatar is reported in both cases.
                if (data.getInt("show_type") == 0) {
                    notifyNickName(data.getString("nick_name"))
                } else {
                    notifyUserAvatar(data)
                }
                notifyCorpAvatar(data)
            }
        }
    }

    fun fetchUserAvatar(joinParam: Variant.Map, accountId: String) {
        // Set before handle so that callbacks triggered by this request carry this account id.
        this.accountId = accountId
        handle(1, joinParam)
    }

    fun fetchCorpAvatar(joinParam: Variant.Map, accountId: String) {
        this.accountId = accountId
        handle(3, joinParam)
    }

    fun reset() {
        // Clears the id, so later state updates report an empty account id.
        accountId = ""
        handle(1)
    }
}
