/*
 * Shows the meeting-docs setting row and the switch that lets members upload docs, driven by
 * values the view model pushes in. The view model sends texts, colours, the enable flag, the docs
 * count and a docs list URL. The URL opens DocsListWebViewActivity for result, and the chosen
 * upload permission comes back through onActivityResult. That result only arrives while the view
 * is attached, because attaching registers it with the host activity's Observable2. When the host
 * intent carries schedule_modify, the starting count and permission come from that intent.
 */
package com.tencent.wemeet.module.docs.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.docs.activity.DocsListWebViewActivity
import com.tencent.wemeet.module.docs.binding.DocScheduleSettingBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.ActivityResultObserver
import com.tencent.wemeet.sdk.util.Observable2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "docs")
class DocScheduleSettingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr), MVVMStatefulView, ActivityResultObserver {

    private lateinit var binding: DocScheduleSettingBinding

    /**
     * Read once from the host intent in onFinishInflate. When true, the permission sent to the
     * docs list comes from the view model's map instead of the live switch state.
     */
    private var scheduleModify = false

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(709531423)

    @VMProperty(name = 982768968)
    fun onUpdateInternalMeetingSwitch(data: Variant.Map) {
        // Disabling docs also unchecks the switch, since the same flag sets both the enabled and
        // the checked state. The colour strings must be in a form Color.parseColor accepts, such
        // as "#RRGGBB", or it throws IllegalArgumentException.
        setDocSwitchEnable(data.getBoolean("is_enable_doc"))
        binding.docItem.titleTextColor = Color.parseColor(data.getString("doc_color"))
        binding.docItem.descColor = Color.parseColor(data.getString("doc_desc_color"))
        binding.allowUpdateItem.tableTitleColor = Color.parseColor(data.getString("doc_color"))
    }

    private fun setDocSwitchEnable(enable: Boolean) {
        binding.allowUpdateItem.switch.isEnabled = enable
        setUploadPermissionChecked(enable)
    }

    @VMProperty(name = 120671302)
    fun onBindUploadPermissionPush(uploadPermission: Boolean) {
        setUploadPermissionChecked(uploadPermission)
    }

    @VMProperty(name = 600386402)
    fun onEnableDoc(enable: Boolean) {
        setDocSwitchEnable(enable)
    }

    @VMProperty(name = 1197337314)
    fun onBindDocList(data: Variant.List) {
        LogTag.DEFAULT
    }

    @VMProperty(name = 578702107)
    fun onBindCount(count: String) {
        LogTag.DEFAULT
        // An empty count keeps the current description, which is either text_docs_tips or the
        // docs_count taken from the intent.
        if (!count.isEmpty()) {
            binding.docItem.descText = count
        }
    }

    @VMProperty(name = 599581494)
    fun onBindUiData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        binding.docItem.tableTitleText = data.getString("text_docs_title")
        binding.docItem.descText = data.getString("text_docs_tips")
        binding.allowUpdateItem.tableTitleText = data.getString("text_allow_member_upload_docs")
        // One flag shows or hides both rows together, so the switch never appears without its docs
        // row.
        val isMeetingDocsShown = data.getBoolean("meeting_docs_visibility")
        binding.docItem.setVisible(isMeetingDocsShown)
        binding.allowUpdateItem.setVisible(isMeetingDocsShown)
    }

    @VMProperty(name = 1066309051)
    fun onBindDocsListUrl(data: Variant.Map) {
        LogTag.DEFAULT
        val subject = data.getString("subject")
        val docsListUrl = data.getString("docs_list_url")
        // Without a URL nothing is launched. Example: docs_list_url "" returns here even if
        // subject is set.
        if (docsListUrl.isEmpty()) return
        Intent(activity, DocsListWebViewActivity::class.java).apply {
            putExtra("docs_list_url", docsListUrl)
            putExtra("subject", subject)
            // In modify mode the permission comes from the view model's map. Otherwise it is the
            // current switch position.
            putExtra("upload_permission", if (scheduleModify) data.getBoolean("upload_permission") else {
                binding.allowUpdateItem.isSwitchOn
            })
            putExtra("upload_button_show", true)
            putExtra("meeting_id", data.getInt("meeting_id"))
        }.run {
            // 10003 must match the request code checked in onActivityResult, or the returned
            // permission is ignored.
            activity.startActivityForResult(this, 10003)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every VMProperty callback reads the lateinit binding, so any callback that runs before
        // this line throws UninitializedPropertyAccessException.
        binding = DocScheduleSettingBinding.bind(this)
        val intent = activity.intent
        if (intent != null) {
            scheduleModify = intent.getBooleanExtra("schedule_modify", false)
            if (scheduleModify) {
                // The docs count from the intent replaces the description text; a missing or empty
                // extra keeps the current description.
                intent.getStringExtra("docs_count")?.takeIf { it.isNotEmpty() }?.let { binding.docItem.descText = it }
                // A missing extra counts as false, so the switch starts unchecked.
                setUploadPermissionChecked(intent.getBooleanExtra("upload_permission", false))
            }
        }
        binding.docItem.setOnThrottleClickListener {
            // Sends the current switch state with the click so the view model can pass it on to
            // the docs list.
            getViewModel().handle(334853789, Variant.CREATOR.ofMap("upload_permission" to binding.allowUpdateItem.isSwitchOn))
        }
        binding.allowUpdateItem.checkedChangeListener = UploadPermissionSwitchListener(this)
        binding.allowUpdateItem.setOnThrottleClickListener {
            getViewModel().handle(1077737547)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data or with another request code leave the switch unchanged. A
        // cancelled screen that returns null data is one such case.
        if (data != null && requestCode == 10003) {
            setUploadPermissionFromIntent(data)
        }
    }

    private fun setUploadPermissionFromIntent(data: Intent?) {
        // A missing extra or a null intent both give false, which unchecks the switch.
        val bool = data?.getBooleanExtra("upload_permission", false) ?: false
        setUploadPermissionChecked(bool)
    }

    private fun setUploadPermissionChecked(bool: Boolean) {
        binding.allowUpdateItem.setChecked(bool, false)
    }

    /**
     * The host activity must implement Observable2; otherwise the cast throws
     * ClassCastException here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (activity as Observable2).addObserver(this)
    }

    /**
     * Unregisters the observer added in onAttachedToWindow, so a detached view no longer receives
     * activity results.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (activity as Observable2).removeObserver(this)
    }
}
