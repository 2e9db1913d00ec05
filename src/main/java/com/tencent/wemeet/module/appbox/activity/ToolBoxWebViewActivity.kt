/*
 * Hosts toolbox web apps in a floating-menu web view. onNewIntent drops an intent that has no url
 * or names the same open_app_id already shown. Otherwise it runs the base handling, rereads
 * extras, resets the web view if needed and notifies the remote view model. JavaScript callback
 * action 300 toggles the tips, and initView can also show them.
 */
package com.tencent.wemeet.module.appbox.activity

import android.content.Intent
import android.os.Bundle
import com.tencent.wemeet.components.webview.activity.FloatingMoreMenuWebViewActivity
import com.tencent.wemeet.sdk.appcommon.modularization.NavigatorContexts
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ToolBoxWebViewActivity : FloatingMoreMenuWebViewActivity() {

    /**
     * Also removes the task from the recents list.
     */
    override fun finish() {
        finishAndRemoveTask()
    }

    override fun onNewIntent(intent: Intent) {
        // A missing or empty url is only logged, and the intent goes no further.
        if (!intent.hasExtra("url") || intent.getStringExtra("url").isNullOrEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "url is null, no need to handle new intent", null,
                "unknown_file", "unknown_method", 0)
            return
        }
        // The same app is already open: keep the current page
        if (this.intent.hasExtra("open_app_id") && intent.hasExtra("open_app_id")) {
            val currentAppId = this.intent.getStringExtra("open_app_id")
            val newAppId = intent.getStringExtra("open_app_id")
            // Ids "a" and "a" stop here; "a" and "b", or an empty current id, go on to a full
            // reload.
            if (!currentAppId.isNullOrEmpty() && currentAppId == newAppId) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "this same app:$currentAppId, no need to handle new intent",
                    null, "unknown_file", "unknown_method", 0)
                return
            }
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "open app open from new intent", null, "unknown_file",
            "unknown_method", 0)
        super.onNewIntent(intent)
        readIntentExtras()
        resetWebViewIfNeeded()
        if (isRemoteViewModelValid()) {
            getRemoteViewModel().onNewIntent(NavigatorContexts.getNavigatorContextIdFromBundle(intent.extras))
        } else {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "remote view model invalid ", null, "unknown_file",
                "unknown_method", 0)
        }
    }


    override fun handleJsCallbackAction(params: Map<String, Any>) {
        super.handleJsCallbackAction(params)
        // callback_action must be a Long or the cast throws; only the value 300 is handled here.
        when ((params["callback_action"] as Long).toInt()) {
            300 -> {
                // param must be a map whose visible entry is a Boolean, or the cast throws.
                val param = params["param"] as Map<*, *>
                val isVisible = param["visible"] as Boolean
                setTipsVisible(isVisible)
            }
        }
    }

    override fun bindViewModel(model: RemoteViewModel) {
        super.bindViewModel(model)
        // Both plugin names are registered with the same value 28.
        handleExternalAction("OpenApiPlugin", 28)
        handleExternalAction("OpenAppPlugin", 28)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setBusinessId("1")
        // 如果传递了参数，显示tips
        val intent = intent
        val showTips = intent.getBooleanExtra("show_tips", false)
        if (showTips) {
            // A missing tips string shows empty text.
            val tipsText = intent.getStringExtra("tips") ?: ""
            showTips(tipsText)
        }
    }

    companion object
}
