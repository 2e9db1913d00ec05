/*
 * Builds and launches Intents for the applet's screens, and every launcher tags the target with
 * the applet id under EXTRA_APP_ID so the receiver can read it back with getAppId. Most launchers
 * go through the reified openActivity, which passes key-value pairs to createIntent. The rest
 * build the Intent by hand, either to return it unstarted, to add a shared-element transition, or
 * to start for a result. Objects such as FinAppInfo and AppletScopeManagerConfig are passed as
 * JSON strings made with gSon.toJson, and getFinAppInfo parses the info back on the receiving
 * side. Extra keys are plain string literals, so sender and reader must spell them the same way.
 */
package com.syvonix.lib.applet.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.config.AppletScopeManagerConfig
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.ActivityFlagsHandler
import com.syvonix.lib.applet.modules.ext.addActivityFlags
import com.syvonix.lib.applet.modules.ext.createIntent
import com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackCombineHintActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackTypeListActivity
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity

@Keep
const val EXTRA_APP_ID = "EXTRA_APP_ID"

@Keep
fun Intent.getAppId(): String? = getStringExtra(EXTRA_APP_ID)

/**
 * Because T is reified, T::class.java is available inside the inlined body, and the pairs are
 * handed to createIntent unchanged to build the Intent for T.
 */
inline fun <reified T : Activity> Context.openActivity(vararg params: Pair<String, Any?>) {
    startActivity(createIntent(this, T::class.java, params))
}

inline fun Context.openLimitedSafetySettingActivity(appId: String) {
    openActivity<AppletScopeLocationSettingActivity>(EXTRA_APP_ID to appId)
}

inline fun Context.openFeedBackAppletActivity(appId: String) {
    openActivity<FeedBackAppletActivity>(EXTRA_APP_ID to appId)
}

/**
 * requestChannel travels under "QUESTION_TYPE", which is the same key that
 * openFeedBackSubmitActivity uses for its type argument.
 */
inline fun Context.openFeedBackSubmitSuccessActivity(appId: String, requestChannel: String) {
    openActivity<FeedBackSubmitSuccessActivity>(
        EXTRA_APP_ID to appId,
        "QUESTION_TYPE" to requestChannel
    )
}

inline fun Context.openFeedBackTypeListActivity(appId: String, requestChannel: String) {
    openActivity<FeedBackTypeListActivity>(
        EXTRA_APP_ID to appId,
        "QUESTION_TYPE" to requestChannel
    )
}

inline fun Context.openFeedBackCombineHintActivity(appId: String) {
    openActivity<FeedBackCombineHintActivity>(EXTRA_APP_ID to appId)
}

/**
 * Unlike its neighbours this function is not inline, and "QUESTION_SUB_TYPE_KEY" is always put,
 * even when subType is left at its default.
 */
fun Context.openFeedBackSubmitActivity(
    appId: String,
    type: String,
    subType: String = ""
) {
    openActivity<FeedBackSubmitActivity>(
        EXTRA_APP_ID to appId,
        "QUESTION_TYPE" to type,
        "QUESTION_SUB_TYPE_KEY" to subType
    )
}

inline fun Context.openAboutAppletActivity(appId: String) {
    openActivity<AboutAppletActivity>(EXTRA_APP_ID to appId)
}

/**
 * With a config, the screen gets it as a JSON string under "config". With null, no extra is added
 * at all, so the receiver must cope with the key being absent.
 */
inline fun Context.openAppletScopeManageActivity(config: AppletScopeManagerConfig? = null) {
    if (config != null) {
        openActivity<AppletScopeManageActivity>("config" to gSon.toJson(config))
    } else {
        openActivity<AppletScopeManageActivity>()
    }
}

/**
 * Returns the Intent without starting it, so callers can launch it themselves or go through
 * openAppletScopeSettingPage. A null appTitle is stored as such and read back as null by
 * getAppTitle.
 */
fun Context.createAppletScopeSettingIntent(
    appId: String,
    appTitle: String?
): Intent {
    val intent = Intent(this, AppletScopeSettingActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putExtra("EXTRA_APP_TITLE", appTitle)
    return intent
}

inline fun Context.openAppletScopeSettingPage(appId: String, appTitle: String?) {
    startActivity(createAppletScopeSettingIntent(appId, appTitle))
}

/**
 * disableTbsFromRequest is a nullable Boolean that is passed through as given, while title and
 * data default to null.
 */
inline fun Context.openWebView(
    appId: String,
    disableTbsFromRequest: Boolean?,
    url: String,
    title: String? = null,
    type: String = "default",
    data: String? = null
) {
    openActivity<WebViewActivity>(
        EXTRA_APP_ID to appId,
        "url" to url,
        "title" to title,
        "type" to type,
        "data" to data,
        "disableTbsFromRequest" to disableTbsFromRequest
    )
}

/**
 * Takes an Activity rather than a Context because the scene transition below is built from this
 * activity.
 */
inline fun Activity.openMediaViewerActivity(
    appId: String,
    mediaList: ArrayList<MediaViewerData>?,
    index: Int,
    mediaFileCacheDir: String,
    toView: View? = null
) {
    val intent = Intent(this, MediaViewerActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putParcelableArrayListExtra("mediaData", mediaList)
    intent.putExtra("index", index)
    intent.putExtra("mediaFileCacheDir", mediaFileCacheDir)
    // When a view is given, it becomes a shared element under the name from
    // fin_applet_share_element, and the target must use that same transition name for the
    // animation to match.
    if (toView != null) {
        val activityOptions: ActivityOptionsCompat = ActivityOptionsCompat
            .makeSceneTransitionAnimation(
                this,
                toView,
                getString(R.string.fin_applet_share_element)
            )
        ContextCompat.startActivity(this, intent, activityOptions.toBundle())
    } else {
        startActivity(intent)
    }
}

/**
 * Returns the camera Intent unstarted, so the caller decides how to launch it.
 */
fun Context.createEasyCameraIntent(appId: String): Intent {
    val intent = Intent(this, EasyCameraActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    return intent
}

inline fun Activity.openImageEditeActivity(
    reqCode: Int,
    appId: String,
    filePath: String,
    imgFileCacheDir: String,
    imgEditeMode: String,
    imgCropScale: String
) {
    val intent = Intent(this, ImageEditeActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putExtra("filePath", filePath)
    intent.putExtra("imgFileCacheDir", imgFileCacheDir)
    intent.putExtra("imgEditeMode", imgEditeMode)
    intent.putExtra("imgCropScale", imgCropScale)
    // The result is delivered to this activity's onActivityResult under reqCode.
    startActivityForResult(intent, reqCode)
}

/**
 * info is serialized under "EXTRA_FIN_APP_INFO", the key that getFinAppInfo parses.
 * FLAG_ACTIVITY_NEW_TASK is requested through addActivityFlags together with an
 * ActivityFlagsHandler for this context.
 */
inline fun Context.openFinAppletTypeInfo(
    appId: String,
    info: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean
) {
    startActivity(
        createIntent(
            this,
            FinAppletTypeInfoActivity::class.java,
            arrayOf<Pair<String, Any?>>(
                EXTRA_APP_ID to appId,
                "EXTRA_FIN_APP_INFO" to gSon.toJson(info),
                "isSingleTask" to isSingleTask,
                "isSingleProcess" to isSingleProcess
            )
        ).addActivityFlags(Intent.FLAG_ACTIVITY_NEW_TASK, ActivityFlagsHandler(this))
    )
}

/**
 * Opens the same screen as openFinAppletTypeInfo but sends an error under "error" instead of app
 * info.
 */
inline fun Context.openFinAppletTypeInfoWithError(
    appId: String,
    error: com.syvonix.lib.applet.model.Error
) {
    startActivity(
        createIntent(
            this,
            FinAppletTypeInfoActivity::class.java,
            arrayOf<Pair<String, Any?>>(
                EXTRA_APP_ID to appId,
                "error" to error
            )
        ).addActivityFlags(Intent.FLAG_ACTIVITY_NEW_TASK, ActivityFlagsHandler(this))
    )
}

/**
 * Returns null both when the extra is missing and when parsing throws; in the second case the
 * exception is only printed.
 */
fun Intent.getFinAppInfo(): FinAppInfo? {
    val finAppInfoJson = getStringExtra("EXTRA_FIN_APP_INFO")
    try {
        return finAppInfoJson?.let { gSon.fromJson(it, FinAppInfo::class.java) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Reads the title stored by createAppletScopeSettingIntent.
 */
fun Intent.getAppTitle(): String? = getStringExtra("EXTRA_APP_TITLE")
