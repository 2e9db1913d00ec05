/*
 * Renders an about page as a ConstraintLayout driven by a view model. Properties the view model
 * pushes fill in texts and visibility and store the privacy, terms and open-source URLs. All
 * clicks go through one onClick. It either reports an event to the view model and opens a web
 * page, or feeds one of three hidden multi-click counters. The version counter asks for logs and
 * shows a loading state that shareZipLog later dismisses. Listeners are attached in
 * onFinishInflate, and pending counter resets are cancelled when the view model detaches.
 */
package com.tencent.wemeet.module.account.activity

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.module.account.binding.AboutBinding
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppFlags
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingFileOpener
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "account")
class AppAboutsView constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Created during construction with this view as parent, so it already exists when
     * onFinishInflate attaches listeners.
     */
    val binding = AboutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These stay null until onBindUIData runs, and a click on the matching text does nothing while
     * its URL is null.
     */
    private var privacyUrl: String? = null
    private var termsServiceUrl: String? = null
    private var openSourceUrl: String? = null
    /**
     * Shown as a toast by the header's multi-click gesture. It is replaced only when the bound map
     * contains patch_id, so an earlier value is kept otherwise.
     */
    private var patchId: String = ""

    /**
     * All eight views share this class's onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        binding.tvPrivateProtocol.setOnClickListener(this)
        binding.tvTermService.setOnClickListener(this)
        binding.tvAppVersion.setOnClickListener(this)
        binding.tvCopyRightSecLine.setOnClickListener(this)
        binding.tvOpenSource.setOnClickListener(this)
        binding.aboutHeaderView.setOnClickListener(this)
        binding.tvFeedBack.setOnClickListener(this)
        binding.tvUploadLog.setOnClickListener(this)
    }

    /**
     * Listeners are attached only here, after inflation from XML has finished, so every bound
     * child view is in place.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setClickListeners()
    }

    /**
     * Fills the whole page from one map. The terms, privacy and open-source sub-maps also store
     * the URLs that make those three clicks work.
     */
    @VMProperty(name = 480400)
    fun onBindUIData(data: Variant.Map) {
        // 反馈
        val isEnableFeedBack = data.getBoolean("is_enable_feed_back")
        binding.tvFeedBack.setVisible(isEnableFeedBack)
        val feedBack = data.get("feed_back").asMap()
        binding.tvFeedBack.text = feedBack.getString("title")

        // 上传日志
        val isEnableUploadLog = data.getBoolean("is_enable_upload_log")
        binding.tvUploadLog.setVisible(isEnableUploadLog)
        binding.tvUploadLog.text = data.getString("upload_log")

        bindVersionText(data.getString("version_text"))
        bindTermsService(data.get("terms_service").asMap())
        bindPrivacy(data.get("privacy").asMap())
        bindSystemText(data.getString("and"))
        bindOpenSource(data.get("open_source").asMap())

        // 补丁号, 连续点击标题栏时以 toast 显示
        if (data.has("patch_id")) {
            patchId = data.getString("patch_id")
        }
    }

    @VMProperty(name = 480404)
    fun onUpdateClickCountToReport(param: Variant.Map) {
        val count = param.getInt("count")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "count $count", null, "unknown_file", "unknown_method", 0)
        versionListener.requiredClicks = count
        copyRightListener.requiredClicks = count
    }

    @VMProperty(name = 480403)
    fun onBindContact8000(data: Variant.Map) {
        binding.tvContact8000.text = data.getString("text")
        // GONE rather than INVISIBLE, so the hidden line takes no space in the layout.
        binding.tvContact8000.visibility = (if (data.getBoolean("visible")) View.VISIBLE else View.GONE)
    }

    fun bindVersionText(version: String) {
        binding.tvAppVersion.text = version
    }

    @VMProperty(name = 480401)
    fun onBindCopyRightFirstLine(text: String) {
        binding.tvCopyRightFirLine.text = text
    }

    @VMProperty(name = 480402)
    fun onBindCopyRightSecLine(text: String) {
        binding.tvCopyRightSecLine.text = text
    }

    private fun bindTermsService(data: Variant.Map) {
        binding.tvTermService.text = data.getString("title")
        termsServiceUrl = data.getString("url")
    }

    private fun bindPrivacy(data: Variant.Map) {
        binding.tvPrivateProtocol.text = data.getString("title")
        privacyUrl = data.getString("url")
    }

    private fun bindSystemText(text: String) {
        binding.tvAnd.text = text
    }

    private fun bindOpenSource(data: Variant.Map) {
        // The URL is stored even when the view is hidden, so the click branch has a URL if the
        // view is shown later.
        binding.tvOpenSource.visibility = (if (data.getBoolean("is_open_source_visible")) View.VISIBLE else View.GONE)
        binding.tvOpenSource.text = (data.getString("title"))
        openSourceUrl = data.getString("url")
    }

    // 连续点击达到 requiredClicks 次后才触发 listener, 停止点击 1 秒后计数清零
    inner class DebouncedClickListener(private val listener: (view: View) -> Unit) {
        private var clickCount = 0
        /**
         * Set at construction, so even the first firing needs more than 500 ms since this listener
         * was created.
         */
        private var lastClickTime = System.currentTimeMillis()
        var requiredClicks = 8

        /**
         * Runs on the clicked view's handler and zeroes only the counter; lastClickTime is left as
         * it is.
         */
        private val resetRunnable = Runnable { clickCount = 0 }

        /**
         * Trace with requiredClicks 8: clicks one to eight raise clickCount to 8, and each click
         * re-posts the reset, so a pause over 1 s starts the count again from 0. The ninth click
         * finds clickCount >= 8 and, if more than 500 ms have passed since the last firing, runs
         * the listener and zeroes the count. Clicks inside that 500 ms window keep counting
         * instead.
         */
        fun onClick(view: View) {
            if (clickCount >= requiredClicks && System.currentTimeMillis() - lastClickTime > 500L) {
                listener(view)
                lastClickTime = System.currentTimeMillis()
                clickCount = 0
                // Returns before re-posting the reset. An older pending reset may still run later,
                // but it finds the count already at 0.
                return
            } else {
                clickCount++
            }
            // Removing first keeps at most one copy of this reset queued on the view, so the 1 s
            // window restarts on every click.
            view.removeCallbacks(resetRunnable)
            view.postDelayed(resetRunnable, 1000) // 设置重置计数器的延时
        }

        fun cancelPendingReset(view: View) {
            view.removeCallbacks(resetRunnable)
        }
    }

    /**
     * Fires on the ninth quick tap of the version text while requiredClicks is 8. It reports to
     * the view model, then shows a loading state inside AppAboutActivity, which shareZipLog
     * dismisses. In any other host it shows only a toast.
     */
    private val versionListener =
        DebouncedClickListener listener@{
            getViewModel().handle(991848401)
            if (it.context is AppAboutActivity) {
                (it.context as AppAboutActivity).showLoading(it.context.getString(R.string.wm_profile_about_sharing_log))
            } else {
                WmToast.makeText(context, R.string.wm_profile_about_sharing_log).show();
            }
        }

    /**
     * Opens a fixed web address rather than any of the bound URLs.
     */
    private val copyRightListener = DebouncedClickListener listener@{
        GestureUIWebViewActivity.open(getActivity(), "https://debugtbs.qq.com")
    }

    /**
     * Shows the stored patch id only while AppFlags.enabled is true. Otherwise the clicks are
     * still counted but nothing is shown.
     */
    private val headerListener = DebouncedClickListener listener@{
        if (AppFlags.enabled) {
            WmToast.makeText(context, patchId, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Link branches read their URL first and return before reporting, so no event is sent while
     * the URL is unbound. The account module's R is written out in full because the imported R
     * belongs to the base module and is used here for strings.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.tencent.wemeet.module.account.R.id.tvPrivateProtocol -> {
                val url = privacyUrl ?: return
                getViewModel().handle(433434278)
                GestureUIWebViewActivity.open(getActivity(), url)
            }

            com.tencent.wemeet.module.account.R.id.tvTermService -> {
                val url = termsServiceUrl ?: return
                getViewModel().handle(448457396)
                GestureUIWebViewActivity.open(getActivity(), url)
            }

            com.tencent.wemeet.module.account.R.id.tvAppVersion -> {
                versionListener.onClick(v)
            }

            com.tencent.wemeet.module.account.R.id.tvCopyRightSecLine -> {
                copyRightListener.onClick(v)
            }

            com.tencent.wemeet.module.account.R.id.tvOpenSource -> {
                val url = openSourceUrl ?: return
                getViewModel().handle(246720193)
                GestureUIWebViewActivity.open(getActivity(), url)
            }

            com.tencent.wemeet.module.account.R.id.aboutHeaderView -> {
                headerListener.onClick(v)
            }

            com.tencent.wemeet.module.account.R.id.tvFeedBack -> {
                getViewModel().handle(242903637)
            }

            com.tencent.wemeet.module.account.R.id.tvUploadLog -> {
                getViewModel().handle(303428706)
            }
        }
    }

    override val viewModelType: Int
        get() = 1166559753

    @VMProperty(name = 480405)
    fun onShareAllLogs(param: Variant.Map) {
        // Logs the whole incoming map before the zip path is read.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onShareAllLogs: $param", null, "unknown_file", "unknown_method", 0)
        val zipPath = param.getString("zip_path")
        shareZipLog(context, zipPath)
    }

    /**
     * Dismisses the loading state first, so it is cleared even on failure. An empty path shows a
     * failure toast; a context that is not an Activity returns silently without sharing. Both
     * checks use the context parameter, not the view's own context.
     */
    fun shareZipLog(context: Context, zipPath: String) {
        if (context is AppAboutActivity) {
            context.dismissLoading()
        }
        if (zipPath.isNullOrEmpty()) {
            WmToast.failedToast(context, R.string.wm_profile_about_share_log_fail).show();
            return
        }
        val activity = context as? Activity ?: return
        InMeetingFileOpener.shareFile(activity, zipPath)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        vm.handle(606621904)
    }

    /**
     * Only the queued resets are cancelled; click counts and lastClickTime keep their values.
     */
    override fun onViewModelDetached() {
        super.onViewModelDetached()
        versionListener.cancelPendingReset(binding.tvAppVersion)
        copyRightListener.cancelPendingReset(binding.tvCopyRightSecLine)
        headerListener.cancelPendingReset(binding.aboutHeaderView)
    }
}
