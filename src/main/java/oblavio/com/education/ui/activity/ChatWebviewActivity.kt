/*
 * Hosts an in-app customer chat page inside an AgentWeb-managed WebView. onCreate sets up the
 * title bar, builds the AgentWeb instance with a custom client and permission interceptor, loads
 * the chat URL, then adjusts the WebView settings and the window's input mode. The client turns
 * load errors about a lost connection or an unreachable address into a network-failure message,
 * and the retry callback reloads the page. Key, pause, resume and destroy events are passed on to
 * AgentWeb, each guarded because onCreate can return before the AgentWeb instance is assigned.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.github.library.utils.ext.applyStatusBarBlack
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebViewClient
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter

import org.json.JSONObject

import oblavio.com.education.R
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.databinding.ActivityChatWebviewBinding
import oblavio.com.education.ui.base.BaseActivity

class ChatWebviewActivity : BaseActivity<EmptyPresenter,ActivityChatWebviewBinding>() {

    /**
     * Assigned only in onCreate after the title bar setup. If mTitlebar is null, onCreate returns
     * first and this stays uninitialized, which is why the lifecycle overrides check
     * isInitialized.
     */
    private lateinit var mAgentWeb: AgentWeb
    /**
     * Returns false for every url, permission set and action.
     */
    private var mPermissionInterceptor: PermissionInterceptor =
        PermissionInterceptor { url, permissions, action -> false }

    /**
     * Both onReceivedError overloads here use the same substring checks, so the legacy and the
     * request-based callbacks give the same network-failure message.
     */
    private val webClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // Both branches show the same message; only the matched error text differs. A
            // description containing neither substring is ignored without any message.
            if (errorCode == -2 && description.contains("INTERNET_DISCONNECTED")) {
                showMessageFromNet(
                    github.library.utils.Error.NetWork,
                    getString(R.string.course_detail_network_fail)
                )
            } else if (description.contains("ADDRESS_UNREACHABLE")) {
                showMessageFromNet(
                    github.library.utils.Error.NetWork,
                    getString(R.string.course_detail_network_fail)
                )
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // A host-name mismatch is refused outright. Every other SSL error goes to the parent
            // client, and any exception thrown there is swallowed.
            if (error != null && error.primaryError == SslError.SSL_IDMISMATCH) {
                handler?.cancel()
            } else {
                try {
                    super.onReceivedSslError(view, handler, error)
                } catch (e: Exception) {
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Parent handling runs first. When error is null, error?.description.toString() yields
            // the text "null", so the second check is simply false.
            super.onReceivedError(view, request, error)
            if (error != null && error.errorCode == -2 && error.description.toString()
                    .contains("INTERNET_DISCONNECTED")
            ) {
                showMessageFromNet(
                    github.library.utils.Error.NetWork,
                    getString(R.string.course_detail_network_fail)
                )
            } else if (error?.description.toString()
                    .contains("ADDRESS_UNREACHABLE")
            ) {
                showMessageFromNet(
                    github.library.utils.Error.NetWork,
                    getString(R.string.course_detail_network_fail)
                )
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (view != null) {
                // 注入 viewport meta，使页面适配设备宽度并禁止缩放
                val js =
                    "var script = document.createElement('meta'); script.name = 'viewport'; script.content=\"width=device-width, user-scalable=no\"; document.getElementsByTagName('head')[0].appendChild(script);"
                // Runs on every finished page, including reloads from the retry callback. The
                // empty callback discards the script's result.
                view.evaluateJavascript(js) { }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        (mTitlebar ?: return).run {
            // The back image button only finishes the activity; it does not step back through web
            // history.
            this.setTitle(R.string.online_service)
            val leftImageButton = this.addLeftImageButton(R.mipmap.ic_nav_back, -1)
            leftImageButton?.setOnClickListener {
                finish()
            }
        }
        // The WebView fills webviewParent with match-parent params, shows a progress indicator in
        // colorPrimary and starts loading at once. The settings changed below are applied after
        // go() has already been called.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mBinding.webviewParent as ViewGroup,
                LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary))
            .setPermissionInterceptor(mPermissionInterceptor)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .setWebViewClient(webClient)
            .createAgentWeb()
            .ready()
            .go("https://ykf-webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://www.edu-portal.example/&urlTitle=示例学堂&language=ZHCN&otherParams={\"agent\":\"8001\",\"peerId\":\"YOUR_PEER_ID\"}")
        mAgentWeb.webCreator?.webView?.overScrollMode = View.OVER_SCROLL_NEVER
        // The JSON built here is appended to the user agent. For example, the default agent
        // becomes "<default UA> customerUA:{"sourceFlag":…,"version":…}", with the values from
        // ApiUtils.
        val obj = JSONObject()
        obj.put("sourceFlag", ApiUtils.sourceFlag)
        obj.put("version", ApiUtils.versionFlag())

        val settings: WebSettings = mAgentWeb.webCreator.webView.settings
        settings.userAgentString = settings.userAgentString + " customerUA:" + obj
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // HTTP resources requested from an HTTPS page are blocked.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        //软键盘不遮挡输入框
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Invoked from the base activity's state view. It reloads the current page so a page that
     * failed with a network message can be retried.
     */
    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
        mAgentWeb.webCreator?.webView?.reload()
    }

    /**
     * 将 WebView 当作 Activity 一样来处理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the key first. Only when it returns false, or AgentWeb was never created,
        // does the activity's default key handling run.
        if (::mAgentWeb.isInitialized) {
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The web pause runs before the activity's own pause. In onResume below, the web resume
     * likewise runs before super.
     */
    override fun onPause() {
        if (::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onResume()
        }
        super.onResume()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only logs the request and result codes, then defers to default handling.
        Log.i("Info", "onResult:$requestCode onResult:$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Web teardown runs after super.onDestroy, and only if AgentWeb was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onDestroy()
        }
    }

    /**
     * This layout must provide webviewParent, which onCreate casts to ViewGroup to host the
     * WebView.
     */
    override fun getLayoutId(): Int {
        return  R.layout.activity_chat_webview
    }
}
