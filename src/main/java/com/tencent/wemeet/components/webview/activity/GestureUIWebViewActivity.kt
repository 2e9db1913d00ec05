/*
 * Webview activity with an edge swipe-back gesture. In `onPostCreate` the decor view's content is
 * wrapped in a `WebViewGestureLayout` that calls back into this activity. Through those callbacks,
 * `canSwipeBack` allows the gesture only in portrait, `onEdgeSwipe` shows or hides the bottom bar,
 * and `onSwipeBackComplete` finishes without animation. `readIntentExtras` picks the URL and title
 * from intent extras or data and finishes on an unusable URL. The companion `open` starts this
 * activity or an external browser.
 */
package com.tencent.wemeet.components.webview.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.DeviceUtils
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

open class GestureUIWebViewActivity : UIWebViewActivity(), WebViewUiHandler {

    /**
     * The content view is moved rather than copied: child 0 is removed from the decor, added to
     * the gesture layout, and the layout is added back to the decor. This relies on the content
     * already being set, hence the call from `onPostCreate`.
     */
    private fun attachSwipeBackLayout() {
        // 在当前布局基础上增加手势返回
        val decorView = this.window.decorView as ViewGroup
        val activityView = decorView.getChildAt(0)
        val swipeBackLayout = WebViewGestureLayout(this)
        swipeBackLayout.wbUiHandler = this
        this.mSwipeBackLayout = swipeBackLayout
        decorView.removeView(activityView)
        swipeBackLayout.addView(activityView)
        decorView.addView(swipeBackLayout)
    }

    private var mSwipeBackLayout: WebViewGestureLayout? = null

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // 透明背景，滑动时底部的内容不至于完全看不到
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        window.decorView.background = null
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        var url = intent.getStringExtra("url")
        var title = intent.getStringExtra("web_view_title")
        val titleFixed = intent.getBooleanExtra("title_fixed", false)
        // When the "url" extra is missing or empty, the intent's data URI is used instead.
        if (url == null || url == "") {
            val data = intent.data
            if (data == null) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "open webview with an invalid url: $url", null,
                    "unknown_file", "unknown_method", 0)
                finish()
                return
            }
            // 需要对scheme进行判断
            url = data.toString()
            // An empty data URI, or the bare webview deep link with no target, also closes the
            // activity.
            if (url == "" || url == "wemeet://page/webview") {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "open webview with an invalid url: $url", null,
                    "unknown_file", "unknown_method", 0)
                finish()
                return
            }
        }

        // When "title_fixed" is true, the "title" extra replaces "web_view_title", even if that
        // extra is absent.
        if (titleFixed) {
            title = intent.getStringExtra("title")
        }
        // A non-empty title pins the nav title; a null or empty one leaves the page free to set
        // it.
        if (!title.isNullOrEmpty()) {
            useWebTitle = false  // 禁止网页改变后退UI的title
            webViewTitle = title  // 设置默认title
        }
        // This is reached only with a usable URL, because every invalid case returns after
        // `finish`.
        loadingUrl = url
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        attachSwipeBackLayout()
    }

    override fun onSwipeBackComplete() {
        if (!isFinishing) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun canSwipeBack(): Boolean {
        return DeviceUtils.isOrientationPortrait(this)
    }

    override fun handleJsCallbackAction(action: Map<String, Any>) {
        super.handleJsCallbackAction(action)
        // "callback_action" must be present and hold a Long, otherwise the cast throws.
        val actionId = action["callback_action"] as Long
        if (actionId.toInt() == 302) {  // 302: 关闭webview
            finish()
        }
    }

    override fun onEdgeSwipe(show: Boolean) {
        if (show) {
            showBottomBarAnimated()
        } else {
            hideBottomBarAnimated()
        }
    }

    companion object {
        /** Opens url for the browser navigator (GestureUiWebViewRouter); the page uses its own orientation and window mode. */
        fun start(context: Context, url: String, inAppBrowse: Boolean, screenDirection: String, fullscreen: Boolean) {
            // `inAppBrowse` is passed as `internalBrowse`; title and `asNewTask` take their
            // defaults.
            LoggerHolder.log(6, LogTag.DEFAULT.name, "start webview: $url, direction: $screenDirection, fullscreen: $fullscreen", null,
                "unknown_file", "unknown_method", 0)
            open(context, url, inAppBrowse)
        }

        fun open(
            context: Context,
            url: String,
            internalBrowse: Boolean = true,
            title: String = "",
            asNewTask: Boolean = false
        ) {
            // The in-app branch sends "url" and "web_view_title" extras and does not use
            // `asNewTask`.
            if (internalBrowse) {
                try {
                    val intent = Intent(context, GestureUIWebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("web_view_title", title)
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: Exception) {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "start activity exception: ${e.message}", null,
                        "unknown_file", "unknown_method", 0)
                }
            } else {  // 启动外部浏览器
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // `FLAG_ACTIVITY_NEW_TASK` is added only on request, for callers whose context
                    // is not an activity.
                    if (asNewTask)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "browser not found", null,
                        "unknown_file", "unknown_method", 0)
                    WmToast.make(context, R.string.wm_webview_browser_not_found, 0).show()
                } catch (e: SecurityException) {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "no security", null,
                        "unknown_file", "unknown_method", 0)
                    WmToast.make(context, R.string.wm_webview_browser_not_found, 0).show()
                } catch (e: Exception) {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "start activity exception: ${e.message}", null,
                        "unknown_file", "unknown_method", 0)
                }
            }
        }
    }

}
