/*
 * Shows a document page in a gesture-enabled web view activity and passes events between the page
 * and the "DocsWebViewPlugin" external handler. The document fields are read from intent extras,
 * and bindViewModel later forwards them with action 0, so they only hold real values if the extras
 * were read first. Page callbacks arrive through handleJsCallbackAction. Depending on the code, it
 * updates the title or subtitle, builds an action sheet, closes the activity or answers a
 * clipboard read. Page load results are reported with action 179.
 */
package com.tencent.wemeet.module.docs.activity

import android.view.View
import android.webkit.WebResourceRequest
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.module.docs.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.logInfo
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView

class DetailDocWebViewActivity : GestureUIWebViewActivity() {
    /**
     * Backing value for loadTag; it stays "docs" until the loadTag setter replaces it.
     */
    private var moduleName: String = "docs"
    private var meetingId : Long = 0
    private var modifyPermission : Long = 0
    private var docId: String = ""
    private var docType: Long = 0
    /**
     * Holds the last value passed to setRightBtnVisible, so the rightBtnVisible getter reports
     * what was actually requested.
     */
    private var rightBtnShown: Boolean = true

    override val rightBtnVisible: Boolean
        get() = rightBtnShown

    /**
     * Records the flag before delegating, so rightBtnVisible matches what the base class was told
     * to show.
     */
    override fun setRightBtnVisible(visible: Boolean) {
        rightBtnShown = visible
        super.setRightBtnVisible(visible)
    }
    override var rightBtnMode: Int = 2
    override val rightBtnImageRes: Int = com.tencent.wemeet.module.docs.R.drawable.wm_icon_set_docs_modify_permission
    override var useWebTitle: Boolean = false


    /**
     * Missing string extras become empty strings and missing numbers become 0. The modify button
     * stays hidden unless "modify_button_show" is true.
     */
    override fun readIntentExtras() {
        loadingUrl = intent.getStringExtra("url") ?: ""
        setRightBtnVisible(intent.getBooleanExtra("modify_button_show", false))
        webViewTitle = intent.getStringExtra("doc_name") ?: ""
        docId = intent.getStringExtra("doc_id") ?: ""
        docType = intent.getLongExtra("doc_type", 0)
        modifyPermission = intent.getLongExtra("modify_permission", 0)
        meetingId = intent.getLongExtra("meeting_id", 0)
    }

    override fun setupNavBar() {
        // Without a nav bar, no listeners, title or refresh setting are applied.
        val bar = navBar ?: return
        bar.setCloseBtnClickListener(::onCloseClick)
        bar.setRightBtnClickLister(::onRightBtnClick)
        updateNavBarTitle()
        bar.setRefreshBtnVisible(false)
    }

    private fun onRightBtnClick(view: View) {
        handleExternalAction("DocsWebViewPlugin", 1)
    }

    private fun onCloseClick(view: View) {
        finish();
    }

    /**
     * Empty override, so a nav bar reset does nothing in this activity.
     */
    override fun resetNavBar() {

    }

    override fun handleJsCallbackAction(arguments: Map<String, Any>) {
        super.handleJsCallbackAction(arguments)
        // The code arrives as a Long and is narrowed to Int. Codes not listed below do nothing
        // beyond the base handling above.
        when((arguments["callback_action"] as Long).toInt()) {
            // page title changed
            333 -> {
                webViewTitle = arguments["param"] as String
                updateNavBarTitle()
            }
            // current tab changed
            328 -> {
                // The subtitle only changes when the page sends a non-null cur_item_name.
                if ((arguments["param"] as Map<String, Any?>)["cur_item_name"] != null) {
                    subTitle = ((arguments["param"] as Map<String, Any?>)["cur_item_name"] as String)
                    updateNavBarTitle()
                }
            }
            // action sheet requested by the page
            329 -> {
                showWebViewActionSheet(arguments["param"] as Map<String, Any?>)
            }
            // close requests
            457,
            458 -> {
                finish();
            }
            // clipboard read requested by the page
            283 -> {
                // Clipboard access is posted to the UI thread.
                runOnUiThread {
                    readClipboardText(arguments["param"] as Map<String, Any?>)
                }
            }
        }
    }

    private fun showWebViewActionSheet(options: Map<String, Any?>) {
        val actionSheet = ActionSheetManager.getForActivity(this) ?: return
        val itemsValue = options["items"] as List<*>
        for (i in itemsValue) {
            // Each item is copied into a mutable map, so meeting_id and doc_id can be added
            // without touching the page's map. Tapping an item forwards this enriched copy with
            // action 2.
            val item = (i as Map<String, Any>).toMutableMap()
            item["meeting_id"] = meetingId
            item["doc_id"] = docId
            // Checked items get the selected icon, and unchecked items get a plain button.
            if (item["checked"] as Boolean) {
                actionSheet.addButtonWithIcon((item["title"] as String), R.drawable.wm_action_sheet_icon_selected, 0, R.id.action_sheet_icon_selected) { dialog, position, data ->
                    handleExternalAction("DocsWebViewPlugin", 2, item)
                }
            } else {
                actionSheet.addButton((item["title"] as String), 0, 0, 0) { dialog, position, data ->
                    handleExternalAction("DocsWebViewPlugin", 2, item)
                }
            }
        }
        // This shared listener dismisses the sheet after any button is pressed.
        actionSheet.setOnButtonClickListener { dialog, itemPosition, data ->
            actionSheet.dismissAnimated()
        }
        actionSheet.addCancelButton(R.string.wm_cancel)
        actionSheet.showAnimated()
    }

    private fun readClipboardText(params: Map<String, Any?>) {
        val callback = params["callback"] as String
        val callId = params["callId"] as String
        // If getClipboardText returns null, the template produces the text "null" rather than a
        // null value.
        val content = "${ClipboardHelper.getClipboardText(this)}"
        // The page's callback and callId are echoed back so the page can match this reply to its
        // request.
        handleExternalAction("DocsWebViewPlugin", 6, mapOf("callback" to callback, "callId" to callId, "data" to content))
    }

    override fun onPageFinished(view: WmWebView?, url: String) {
        super.onPageFinished(view, url)
        // Status 1 marks a finished page load with error code 0 and an empty message.
        handleExternalAction("DocsWebViewPlugin",
            179,
            mapOf("url" to url, "error_code" to 0, "error_msg" to "", "status" to 1))
    }

    override fun onWebResourceRequest(view: WmWebView, request: WebResourceRequest, errorInfo: WebErrorInfo) {
        super.onWebResourceRequest(view, request, errorInfo)
        // Status 2 marks a resource request that came with error info, carrying the request URL
        // and its error code.
        handleExternalAction("DocsWebViewPlugin",
            179,
            mapOf("url" to request.url.toString(), "error_code" to errorInfo.errorCode, "error_msg" to errorInfo.errorCode, "status" to 2))
    }

    override var loadTag: String
        get() = moduleName
        set(loadTag) {
            moduleName = loadTag
        }

    override fun bindViewModel(pluginViewModel: RemoteViewModel) {
        super.bindViewModel(pluginViewModel)
        // Both block lists are taken directly from intent extras whenever a view model is bound.
        webViewBase?.setLocalBlockListedUrls(intent.getStringArrayListExtra("location_href_shield"))
        webViewBase?.setWindowOpenBlockListedUrls(intent.getStringArrayListExtra("window_open_shield"))
        logInfo("DetailDocWebViewAc:detailDoc getIntent:mModifyButtonShow:$rightBtnVisible,webViewTitle:$webViewTitle,mDocId:$docId,mDocType:$docType,mModifyPermission:$modifyPermission" +
                "mMeetingId:$meetingId")

        webViewBase?.requestFocus()
        handleExternalAction(
            "DocsWebViewPlugin",
            0,
            mapOf("type" to 1, "meeting_id" to meetingId, "doc_id" to docId, "doc_type" to docType, "modify_permission" to modifyPermission)
        )
    }

}
