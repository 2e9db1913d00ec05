/*
 * Opens when an XG push notification is tapped: it parses the click's custom JSON into a PushItem
 * and, depending on its type, opens a web page or just closes. Platform, course and org pushes
 * need a non-empty announce_id other than "0", which is also posted as an event; user-content
 * pushes open directly. Opening the page needs login, so goWebView may start the login screen and
 * resume from onActivityResult. Every path ends in finish().
 */
package oblavio.com.education.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.routerForResult
import com.google.gson.Gson
import com.tencent.android.tpush.XGPushClickedResult

import oblavio.com.education.model.PushItem
import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.activity.CommonWebActivity

class XgPushTranlateUtils : Activity() {
    /**
     * Kept as a field so onActivityResult can reopen the same push after login.
     */
    var pushItem: PushItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //固定方向只在android8.0以下设置
        if (Build.VERSION.SDK_INT < 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        try {
            // Any exception thrown while routing closes the activity instead of crashing.
            obtainIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    fun obtainIntent(intent: Intent?) {
        checkPushResult(intent)

        //直播
        val isLive = pushItem?.type == PushItem.TYPE_COURSE ||
                pushItem?.type == PushItem.TYPE_ORG
        //平台通知
        val isPlatform = isLive || pushItem?.type == PushItem.TYPE_PLATFORM
        //content
        val isContent = pushItem?.type == PushItem.TYPE_UUSER ||
                pushItem?.type == PushItem.TYPE_ACTIVITY_UUSER

        // Example: type TYPE_COURSE with announce_id "12" posts the event and opens the page,
        // while announce_id "0" or an empty one only finishes.
        if (isPlatform) {
            if (pushItem!!.data!!.announce_id != "0" && !TextUtils.isEmpty(pushItem!!.data!!.announce_id)) {
                sendEvent(Event.obtain(65313,
                        pushItem!!.data!!.announce_id))
                goWebView(pushItem!!)
            } else {
                finish()
            }
        } else if (isContent) {
            goWebView(pushItem!!)
        } else {
            finish()
        }
    }

    private fun checkPushResult(intent: Intent?) {
        // A null intent finishes without touching pushItem.
        intent ?: run { finish(); return }
        // The click result is read from the "tag.tpush.NOTIFIC" extra, and only a non-empty
        // customContent is parsed.
        val click = intent.getSerializableExtra("tag.tpush.NOTIFIC")
        if (click != null && (click is XGPushClickedResult && !TextUtils.isEmpty(click.customContent))) {
            // Malformed JSON yields null, so no type check in obtainIntent matches and the
            // activity finishes.
            pushItem = try {
                Gson().fromJson(click.customContent, PushItem::class.java)
            } catch (e: Exception) {
                null
            }
            if (pushItem == null || pushItem!!.data == null) {
                finish()
            }
        } else {
            pushItem = null
            finish()
        }
    }

    fun goWebView(pushItem: PushItem) {
        if (!TextUtils.isEmpty(pushItem.data?.url)) {
            // When logged out, the login screen starts for a result, and onActivityResult calls
            // back into this method.
            if (AccountUtil.account.isLogin()) {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra("title", pushItem.data!!.title ?: "")
                intent.putExtra("url", pushItem.data!!.url)
                // The main screen is launched beneath the web page when it is absent, so back
                // lands there.
                if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    startActivities(arrayOf(
                            Intent(this, MainActivity::class.java),
                            intent
                    ))
                } else {
                    startActivity(intent)
                }
                finish()
            } else {
                routerForResult("LoginActivity", 65670)
            }
        } else {
            finish()
        }
    }

    /**
     * A tap arriving while this activity is alive is routed as in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        try {
            obtainIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
        super.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login reopens the stored push; otherwise the main screen is ensured
        // before closing.
        if (resultCode == RESULT_OK &&
                AccountUtil.account.isLogin()) {
            goWebView(pushItem!!)
        } else if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pushItem = null
    }
}
