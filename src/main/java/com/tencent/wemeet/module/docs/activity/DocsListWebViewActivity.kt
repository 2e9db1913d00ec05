/*
 * Hosts a web page that lists documents, configures itself from the launch intent, and connects
 * the page's script messages to native behaviour. Messages from the page arrive in
 * handleJsCallbackAction, keyed by a numeric action. Depending on the action, the screen updates
 * the nav bar, stores permission and doc-id state, opens DetailDocWebViewActivity, shows an action
 * sheet, or calls back into the page through callJS. Outgoing events go through
 * handleExternalAction on "DocsWebViewPlugin": an initial state report on view-model binding, page
 * load results, and right-button and sheet clicks. State collected along the way is handed back to
 * the caller as the activity result in finish.
 */
package com.tencent.wemeet.module.docs.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.module.docs.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.aidl.AuthService
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView

open class DocsListWebViewActivity : GestureUIWebViewActivity() {

    internal val docsBridge = WxAuthCallback(this)
    /**
     * Unbound in onDestroy, but only when boundService is non-null.
     */
    private val errorSvc = AuthServiceConnection(this)
    internal val docsPlugin = AuthServiceDeathRecipient(this)

    /**
     * Stays 0 when the intent has no "meeting_id". It is forwarded to the plugin, to the detail
     * activity and into every action-sheet item.
     */
    private var meetingId: Long = 0
    /**
     * Seeded from the intent, overwritten by action 328, and always returned in finish.
     */
    private var uploadPermission = false

    /**
     * Stays null until action 331 arrives. It is only put in the result when non-empty.
     */
    private var docIdList: ArrayList<String>? = null

    internal var boundService: AuthService? = null

    private var _onlyFixFirstPageTitle: Boolean = false

    // 只固定首页标题时，首页不使用网页标题
    override var useWebTitle: Boolean = false
        get() = if(_onlyFixFirstPageTitle) if(canGoBack()) field else false else field

    /**
     * Acts only in first-page-fixed mode. On a deeper page with web titles on, the url text
     * becomes the title. Back on the first page (canGoBack false), webViewTitle is restored. The
     * useWebTitle getter is false there, so the two branches never both set the title.
     */
    override fun onNavigateUrl(url: String) {
        if(_onlyFixFirstPageTitle) {
            if(useWebTitle && url.isNotEmpty()) {
                navBar?.setTitleText(url)
            }
            if(!canGoBack()) {
                navBar?.setTitleText(webViewTitle)
            }
        }
    }

    private fun handleMeetingStatus(status: Long) {
    }

    /**
     * Can be called from any thread. The toast is posted to the UI thread.
     */
    internal fun forwardIntToUi(code: Int) {
        val activity = this
        runOnUiThread {
            activity.showBaseActivityCode(code)
        }
    }

    /**
     * Can be called from any thread. The code is posted to the UI thread before it is passed to
     * the page.
     */
    internal fun forwardStringToUi(code: String) {
        val activity = this
        runOnUiThread {
            activity.sendWxCode(code)
        }
    }

    /**
     * Missing string extras become empty strings. Missing booleans become false, except
     * show_sub_title, which defaults to true.
     */
    override fun readIntentExtras() {
        loadingUrl = intent.getStringExtra("docs_list_url") ?: ""
        meetingId = intent.getLongExtra("meeting_id", 0)
        webViewTitle = intent.getStringExtra("subject") ?: ""
        // Goes through the override, so rightBtnShown also takes the intent value (false when
        // absent).
        setRightBtnVisible(intent.getBooleanExtra("upload_button_show", false))
        uploadPermission = intent.getBooleanExtra("upload_permission", false)
        subTitle = intent.getStringExtra("title") ?: ""
        showSubTitle = intent.getBooleanExtra("show_sub_title", true)
        useWebTitle = intent.getBooleanExtra("useWebTitle", false)
        _onlyFixFirstPageTitle = intent.getBooleanExtra("only_fix_first_page_title", false)
    }

    /**
     * Replaced by setRightBtnImageRes and read back through rightBtnImageRes.
     */
    private var rightBtnIconRes: Int = R.drawable.wm_icon_set_docs_upload_permission

    override var rightBtnMode: Int = 2

    private var rightBtnShown: Boolean = true

    override val rightBtnVisible: Boolean
        get() = rightBtnShown

    /**
     * The flag is stored before super so that rightBtnVisible already reports the new value during
     * the base update.
     */
    override fun setRightBtnVisible(visible: Boolean) {
        rightBtnShown = visible
        super.setRightBtnVisible(visible)
    }

    override val rightBtnImageRes: Int
        get() = rightBtnIconRes

    /**
     * Close finishes the activity with a result. The right button sends plugin action 1.
     */
    override fun setupNavBar() {
        navBar?.apply {
            setCloseBtnClickListener { docsPluginOnCloseClicked(it) }
            setRightBtnClickLister { docsPluginOnRightBtnClicked(it) }
            updateNavBarTitle()
            setRefreshBtnVisible(false)
            setCloseBtnImageRes(R.drawable.wm_icon_docs_list_back)
            setTitleTextColor("#000000")
        }
    }

    /**
     * Overridden with an empty body, so the base implementation is not called.
     */
    override fun resetNavBar() {
    }

    /**
     * Always reports RESULT_OK. Close, actions 457 and 458, and any other finish all return the
     * same upload_permission and doc list.
     */
    override fun finish() {
        val data = Intent()
        if (!docIdList.isNullOrEmpty()) {
            data.putStringArrayListExtra("doc_id_list", docIdList)
        }
        data.putExtra("upload_permission", uploadPermission)
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    /**
     * Unbinding only when a service was stored avoids unbinding a connection that was never bound.
     */
    override fun onDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "DocsListWebViewActivity:onDestroy", null, "unknown_file", "unknown_method", 0)
        if (boundService != null) unbindService(errorSvc)
        super.onDestroy()
    }

    override fun setRightBtnImageRes(id: Int) {
        rightBtnIconRes = id
    }

    /**
     * Expected keys and types are cast directly. A missing key or a wrong type throws instead of
     * being skipped. Codes not listed here do nothing beyond the super call.
     */
    override fun handleJsCallbackAction(param: Map<String, Any>) {
        super.handleJsCallbackAction(param)
        val callbackAction = (param["callback_action"] as Long).toInt()
        val webView = webViewBase
        "callback_action:$callbackAction"
        when (callbackAction) {
            335 -> {
                val map = param["param"] as Map<*, *>
                // The Long role_type is sent as its decimal text, for example 3 becomes "3".
                val curRoleTypeStr = map["role_type"].let { it as Long }.toString()
                val showUploadButtonBool = map["upload_button_show"] as Boolean
                setRightBtnVisible(showUploadButtonBool)
                webView?.callJS(JsScriptBuilder.buildFunctionCall("OnRoleTypeChange", curRoleTypeStr),
                        ValueCallback<String> { logRoleCallback(it) })
                updateNavBarTitle()
            }
            337 -> {
                // The raw string parameter is handed to the page's UpdateToken unchanged.
                val token = param["param"].let { it as String }
                webView?.callJS(JsScriptBuilder.buildFunctionCall("UpdateToken", token),
                        ValueCallback<String> { logTokenCallback(it) })
            }
            328 -> {
                val map = param["param"] as Map<*, *>
                // The title is only changed when a name is present. cur_permission must always be
                // a Boolean.
                if (map["cur_item_name"] != null) {
                    subTitle = map["cur_item_name"] as String
                    updateNavBarTitle()
                }
                uploadPermission = map["cur_permission"] as Boolean
            }
            330 -> {
                val map = param["param"] as Map<*, *>
                // The block lists are applied to this web view and also passed to the detail
                // activity, so both screens block the same urls.
                val localBlockListedUrls = map["location_href_shield"] as ArrayList<String>
                val windowOpenBlockListedUrls = map["window_open_shield"] as ArrayList<String>
                webView?.let {
                    it.setLocalBlockListedUrls(localBlockListedUrls)
                    it.setWindowOpenBlockListedUrls(windowOpenBlockListedUrls)
                }
                val detailDocUrl = map["detail_doc_url"] as String
                // With an empty url, only the block lists are updated and no screen opens.
                if (detailDocUrl.isNotEmpty()) {
                    startActivity(
                            Intent(this, DetailDocWebViewActivity::class.java).apply {
                                putExtra("url", detailDocUrl)
                                putExtra("modify_button_show", map["modify_button_show"] as Boolean)
                                putExtra("doc_name", map["doc_name"] as String)
                                putExtra("doc_id", map["doc_id"] as String)
                                // doc_type and modify_permission are put as Long extras, so
                                // readers must use getLongExtra.
                                putExtra("doc_type", map["doc_type"] as Long)
                                putExtra("modify_permission", map["modify_permission"] as Long)
                                putExtra("meeting_id", meetingId)
                                putExtra("location_href_shield", localBlockListedUrls)
                                putExtra("window_open_shield", windowOpenBlockListedUrls)
                            }
                    )
                }
            }
            332 -> {
                val msg = (param["param"] as Map<*, *>)["content"] as String
                // Empty content is not forwarded to the page.
                if (msg.isNotEmpty()) {
                    webView?.callJS(JsScriptBuilder.buildFunctionCall("OnReceiveTransparentMsg", msg),
                            ValueCallback<String> { logTransparentCallback(it) })
                }
            }
            338 -> {
                val statusMap = param["param"] as Map<*, *>
                val status = statusMap["status"] as Long
                handleMeetingStatus(status)
            }
            329 -> {
                showWebViewActionSheet(param["param"] as Map<*, *>)
            }
            457, 458 -> {
                finish()
            }
            331 -> {
                // Replaces any earlier list instead of merging with it.
                docIdList = param["param"] as ArrayList<String>
            }
            333 -> {
                // 更新导航栏标题
                val subject = param["param"] as String
                "subject_update:$subject"
                // A non-empty subject is stored as the title and the title is redrawn.
                if (subject.isNotEmpty()) {
                    webViewTitle = subject
                    updateNavBarTitle()
                }
            }

        }
    }

    private fun sendWxCode(code: String) {
        // The page receives the code together with the WeChat app id as two arguments.
        webViewBase?.callJS(
                JsScriptBuilder.buildFunctionCall(
                        "OnReceiveWxCode", code, AuthConstants.wechatAppId
                ),
                ValueCallback<String> { logWxCodeCallback(it) }
        )
    }

    private fun docsPluginOnRightBtnClicked(view: View) {
        handleExternalAction("DocsWebViewPlugin", 1)
    }

    /**
     * Runs after super and reports whatever meetingId and uploadPermission hold at that moment, as
     * action 0 with type 0.
     */
    override fun bindViewModel(remoteViewModel: RemoteViewModel) {
        super.bindViewModel(remoteViewModel)
        handleExternalAction("DocsWebViewPlugin", 0, mapOf(
                "type" to 0,
                "meeting_id" to meetingId,
                "upload_permission" to uploadPermission
        ))
    }

    /**
     * Load failures and page completions share action 179. Status 2 carries the error code and
     * description, and status 1 carries code 0 with an empty message.
     */
    override fun onWebResourceRequest(webView: WmWebView, request: WebResourceRequest, error: WebErrorInfo) {
        super.onWebResourceRequest(webView, request, error)
        handleExternalAction("DocsWebViewPlugin", 179, mapOf(
                "url" to request.url.toString(),
                "error_code" to error.errorCode,
                "error_msg" to error.description,
                "status" to 2
        ))
    }

    override fun onPageFinished(view: WmWebView?, url: String) {
        super.onPageFinished(view, url)
        handleExternalAction("DocsWebViewPlugin", 179, mapOf(
                "url" to url,
                "error_code" to 0,
                "error_msg" to "",
                "status" to 1
        ))
    }

    private fun docsPluginOnCloseClicked(view: View) {
        finish()
    }

    // webView的底部菜单
    private fun showWebViewActionSheet(param: Map<*, *>) {
        // Returns quietly when no sheet manager is available for this activity.
        val sheet = ActionSheetManager.getForActivity(this) ?: return
        val itemList = param["items"] as List<Map<String, Any>>
        for (item in itemList) {
            // A copy is taken so meeting_id can be added without changing the page's map. Each
            // button sends its own copy as action 2.
            val mutableItem = item.toMutableMap()
            mutableItem["meeting_id"] = meetingId
            // A "checked" value that is null or not a Boolean throws. Checked items get the
            // selected icon.
            if (mutableItem["checked"] as Boolean) {
                sheet.addButtonWithIcon(mutableItem["title"] as String, R.drawable.wm_action_sheet_icon_selected, 0, R.id.action_sheet_icon_selected) { _, _, _ ->
                    handleExternalAction("DocsWebViewPlugin", 2, mutableItem)
                }
            } else {
                sheet.addButton(mutableItem["title"] as String, 0, 0, 0) { _, _, _ ->
                    handleExternalAction("DocsWebViewPlugin", 2, mutableItem)
                }
            }
        }
        // Any button click dismisses the sheet after its own handler.
        sheet.setOnButtonClickListener({ _, _, event ->
            sheet.dismissAnimated()
        })
        sheet.addCancelButton(R.string.wm_cancel)
        sheet.showAnimated()
    }

    private fun showBaseActivityCode(authCode: Int) {
        // The int is used as a string resource id for the toast.
        showToastRes(authCode)
    }

    private fun logTransparentCallback(value: String) {
        "valueCallback:$value"
    }

    private fun logRoleCallback(value: String) {
        "valueCallback:$value"
    }

    private fun logTokenCallback(value: String) {
        "valueCallback:$value"
    }

    private fun logWxCodeCallback(value: String) {
        "valueCallback:$value"
    }

    private var pageTitle = "docs"
    /**
     * Backed by pageTitle, so it reads "docs" until it is set.
     */
    override var loadTag: String
        get() = pageTitle
        set(value) {
            pageTitle = value
        }
}
