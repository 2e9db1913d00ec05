/*
 * Renders the meeting-docs entry icon with its title and a red dot for new docs. A click goes to
 * the view model, unless docs are disabled, in which case it shows a toast with the disable tip.
 * The view model can reply with a docs list URL map, and that map launches DocsListWebViewActivity
 * for result. handleUpdateUiEnable sets the enable flag, the tip text and the dimming together.
 */
package com.tencent.wemeet.module.docs.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.docs.activity.DocsListWebViewActivity
import com.tencent.wemeet.module.docs.binding.DocsIconBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "docs")
class DocsIconView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr), MVVMStatefulView {

    private lateinit var binding: DocsIconBinding
    /**
     * Starts as true, so clicks reach the view model until handleUpdateUiEnable reports otherwise.
     */
    private var docEnabled = true
    /**
     * This is the text shown in the disabled toast. It stays empty until the view model sends
     * doc_disable_tips.
     */
    private var disableTips = ""

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(1010659427)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DocsIconBinding.bind(this)
        setOnThrottleClickListener {
            // While disabled, the click only shows the tip and never reaches the view model.
            if (!docEnabled) {
                WmToast.makeText(context, disableTips, Toast.LENGTH_SHORT).show()
                return@setOnThrottleClickListener
            }
            getViewModel().handle(200041214)
        }
    }

    @VMProperty(name = 1106009347)
    fun onShowDocsNewRedDot(show: Boolean) {
        binding.newIcon.setVisible(show)
    }

    @VMProperty(name = 757329400)
    fun onDocsTitleChanged(title: String) {
        binding.nameText.text = title
    }

    @VMProperty(name = 911246398)
    fun onDocListUrlMapChange(listData: Variant.Map) {
        val subject = listData.getString("subject")
        val docsListUrl = listData.getString("docs_list_url")
        val meetingId = listData.getInteger("meeting_id")
        val uploadButtonShow = listData.getBoolean("upload_button_show")
        val uploadPermission = listData.getBoolean("upload_permission")
        // An empty URL opens nothing. All other values are passed to the activity unchanged.
        if (docsListUrl.isNotEmpty()) {
            Intent(context, DocsListWebViewActivity::class.java).apply {
                putExtra("docs_list_url", docsListUrl)
                putExtra("meeting_id", meetingId)
                putExtra("subject", subject)
                putExtra("upload_permission", uploadPermission)
                putExtra("upload_button_show", uploadButtonShow)
            }.run {
                // If the context does not resolve to an activity, the safe call skips the launch.
                context.asActivity()?.startActivityForResult(
                    this,
                    10003
                )
            }
        }
    }

    @VMProperty(name = 492905528)
    fun handleUpdateUiEnable(data: Variant.Map) {
        docEnabled = data.getBoolean("is_enable_doc")
        disableTips = data.getString("doc_disable_tips")
        // Dims the icon to 30% when disabled. It stays clickable so the tip toast can still
        // appear.
        alpha = if (docEnabled) {
            1f
        } else {
            0.3f
        }
    }
}
