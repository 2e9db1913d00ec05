/*
 * Shows live meeting captions as up to two rows of original-language text and up to two rows of
 * translated text, driven by view-model properties. onCaptionReceived builds an item and hands it
 * to onCaptionUpdate. That method picks which of the two lists to show and passes the item to
 * addToFirstAdapter or addToSecondAdapter, which merge it in by seqId, keep at most two items and
 * set the avatars. updateFirstAdapter and updateSecondAdapter then scroll to the newest item and
 * may swap the first avatar. The flags statusShown, tipsVisible and captionOpen are written by
 * separate callbacks and combined by updateParentVisibility, which shows the parent view while any
 * one of them is true.
 */
package com.tencent.wemeet.module.caption.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.caption.binding.CaptionLayoutBinding
import com.tencent.wemeet.module.caption.modules.navigate
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "caption")
class CaptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attrs, style), MVVMView<StatefulViewModel> {

    companion object {
    }

    override val viewModelType: Int get() = 927781834

    /**
     * Inflated into this layout at construction, so every child view exists before the first
     * view-model property is delivered.
     */
    private val binding = CaptionLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each of these three flags is written by a different callback (status update, trial view
     * listener, start tips), and updateParentVisibility ORs them so one source turning off does
     * not hide the parent while another still needs it.
     */
    private var statusShown: Boolean = false
    private var tipsVisible: Boolean = false
    private var captionOpen: Boolean = false

    /**
     * Runs on every status update but only acts when hidden; the adapter null checks skip a list
     * whose adapter has not been set yet.
     */
    private fun clearAdaptersIfHidden(isVisible: Boolean) {
        if (!isVisible) {
            if (binding.originalView.adapter != null) {
                binding.originalView.clear()
            }
            if (binding.targetView.adapter != null) {
                binding.targetView.clear()
            }
        }
    }

    // 任一字幕元素可见时显示父容器
    private fun updateParentVisibility() {
        (parent as View).visible = tipsVisible || statusShown || captionOpen
    }

    // 两条字幕且第二条溢出时，首个头像改为第二条的发言人
    private fun updateFirstAdapter() {
        val captionItems = binding.originalView.getAdapterCasted().items
        // Scrolls to the last index so the newest caption is in view; with two items that is index
        // 1.
        binding.originalView.scrollToPosition(captionItems.size - 1)
        if (captionItems.size == 2 && binding.originalView.isTextOverflowing(captionItems[1].msg)) {
            binding.originalFirstAvatar.setAvatar(captionItems[1].userInfo)
        }
    }

    /**
     * Same steps as updateFirstAdapter, applied to the translated list and its first avatar.
     */
    private fun updateSecondAdapter() {
        val captionItems = binding.targetView.getAdapterCasted().items
        binding.targetView.scrollToPosition(captionItems.size - 1)
        if (captionItems.size == 2 && binding.targetView.isTextOverflowing(captionItems[1].msg)) {
            binding.targetFirstAvatar.setAvatar(captionItems[1].userInfo)
        }
    }

    /**
     * Used when both lists were just fed the same sentence, so both rows scroll and re-check
     * overflow together.
     */
    private fun updateAdapters() {
        updateFirstAdapter()
        updateSecondAdapter()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Both the caption area and the tip send the same event, and the handlers read viewModel,
        // so they are only set once a view model is attached.
        binding.parentView.setOnThrottleClickListener {
            viewModel.handle(205589)
        }
        binding.tipView.setOnThrottleClickListener {
            viewModel.handle(205589)
        }
        // Tips count as visible only when both reported flags are true, e.g. visible=true,
        // tipVisible=false gives false and may hide the parent.
        binding.trialView.setVisibleChangeListener { visible, tipVisible ->
            tipsVisible = visible && tipVisible
            updateParentVisibility()
        }
    }

    /**
     * show tips for self only and caption is open.
     */
    @VMProperty(name = 853828)
    fun captionShowStartTips(startTips: Variant.Map) {
        // captionOpen is updated and the parent recomputed before the tip view is toggled, so the
        // parent is already visible when the tip is shown.
        captionOpen = startTips.getBoolean("is_caption_open")
        updateParentVisibility()
        binding.tipView.visible = captionOpen
        if (captionOpen) {
            binding.tipView.showTip(
                startTips.getString("self_only_text"), // 仅自己可见
                startTips.getString("show_tip_text") // 提示文案
            )
            // The dismiss callback runs later; the attachment check skips it after the view model
            // is gone. Its value replaces captionOpen, and the view model is told only after the
            // visibility has been recomputed.
            binding.tipView.setTipsDismissCallback {
                if (isViewModelAttached()) {
                    captionOpen = it
                    if (statusShown) binding.parentView.visible = visible
                    updateParentVisibility()
                    viewModel.handle(788275)
                }
            }

        } else {
            binding.tipView.stop()
        }
    }

    @VMProperty(name = 671185)
    fun captionShowStatusUpdate(isShow: Boolean) {
        statusShown = isShow
        updateParentVisibility()
        // The status row shows only when the status is on and no start tip is open, e.g.
        // isShow=true with captionOpen=true keeps it hidden.
        binding.parentView.visible = !captionOpen && isShow
        val activity = context.asActivity() ?: return // 拿不到Activity，则没必要处理后续的逻辑了
        val inMeetingView: InMeetingView2 =
            ProviderRegistry.ServiceLookup(InMeetingView2::class.java)
                .resolve(MVVMViewHelper.ownerOf(this))
        // 字幕入口
        val orignalIcon = activity.findViewById<CaptionView>(R.id.inMeetingCaption)
        if (isShow && orignalIcon == null) {
            inMeetingView.toolbarView
        }
        // Clearing on hide means the lists start empty the next time the status is shown.
        clearAdaptersIfHidden(isShow)
    }

    /**
     * 显示时打开字幕设置页
     */
    @VMProperty(name = 981240)
    fun onCaptionSettingShowStatusUpdate(isShow: Boolean) {
        // Only true opens the settings page; false does nothing.
        when (isShow) {
            true -> context.navigate("wemeet://page/caption/caption_setting")
            false -> {}
        }
    }

    @VMProperty(name = 870614)
    fun trialViewPathUpdate(viewPath: Variant.Map) {
        binding.trialView.setCurrentPath(viewPath.getString("path"))
    }

    @VMProperty(name = 616960)
    fun onCaptionReceived(captionInfo: Variant.Map) {
        // Original-language item: the seqId comes from the "seId" key, its avatar is always
        // visible and it is never marked as target language.
        val captionOrigin = CaptionItemData(
            seqId = captionInfo.getString("seId"),
            msg = captionInfo.getString("sentence"),
            isAvatarVisible = true,
            isTargetLang = false,
            userInfo = captionInfo.get("user_info").asMap().copy()
        )
        onCaptionUpdate(
            captionInfo.getBoolean("orignal_sentence_visible"),
            captionInfo.getString("translation_sentence"),
            captionInfo.getBoolean("translation_sentence_visible"),
            captionOrigin
        )
    }

    private fun addToFirstAdapter(captionItem: CaptionItemData) {
        // Blank sentences are dropped, so an empty update never replaces text already shown.
        if (captionItem.msg.isBlank()) {
            return
        }
        val captionItems = binding.originalView.getAdapterCasted().items
        // Items are matched by seqId: a repeat seqId overwrites the text and user info of the
        // stored item in place, while a new one is appended and the oldest is dropped once the
        // size reaches 3. Example: [s1, s2] plus s3 becomes [s1, s2, s3], then [s2, s3].
        val existingCaptionItem = captionItems.firstOrNull { it.seqId == captionItem.seqId }
        if (existingCaptionItem != null) {
            existingCaptionItem.msg = captionItem.msg
            existingCaptionItem.userInfo = captionItem.userInfo.copy()
        } else {
            captionItems.add(captionItem)
            if (captionItems.size >= 3) {
                captionItems.removeAt(0)
            }
        }
        if (captionItems.size <= 0) return
        binding.originalView.visibility = View.VISIBLE
        binding.originalFirstAvatar.visibility = View.VISIBLE
        binding.originalFirstAvatar.setAvatar(captionItems[0].userInfo)
        // One item hides the second avatar entirely (GONE). With two items, the same speaker keeps
        // the second avatar's space but hides it (INVISIBLE), while different speakers show it
        // with the second item's user.
        if (captionItems.size == 1) {
            binding.originalSecondAvatar.visibility = View.GONE
        }
        if (captionItems.size == 2) {
            if (isSameSpeaker(captionItems[0], captionItems[1])) {
                binding.originalFirstAvatar.visibility = View.VISIBLE
                binding.originalSecondAvatar.visibility = View.INVISIBLE
            } else {
                binding.originalSecondAvatar.visibility = View.VISIBLE
                binding.originalSecondAvatar.setAvatar(captionItems[1].userInfo)
            }
        }
        binding.originalView.notifyAdapterChanged()
    }

    /**
     * Same merge and avatar rules as addToFirstAdapter, applied to the translated list and its
     * avatars.
     */
    private fun addToSecondAdapter(captionItem: CaptionItemData) {
        if (captionItem.msg.isBlank()) {
            return
        }
        val captionItems = binding.targetView.getAdapterCasted().items
        val existingCaptionItem = captionItems.firstOrNull { it.seqId == captionItem.seqId }
        if (existingCaptionItem != null) {
            existingCaptionItem.msg = captionItem.msg
            existingCaptionItem.userInfo = captionItem.userInfo.copy()
        } else {
            captionItems.add(captionItem)
            if (captionItems.size >= 3) {
                captionItems.removeAt(0)
            }
        }
        if (captionItems.size <= 0) return
        binding.targetFirstAvatar.visibility = View.VISIBLE
        binding.targetView.visibility = View.VISIBLE
        binding.targetFirstAvatar.setAvatar(captionItems[0].userInfo)
        if (captionItems.size == 1) {
            binding.targetSecondAvatar.visibility = View.GONE
        }
        if (captionItems.size == 2) {
            if (isSameSpeaker(captionItems[0], captionItems[1])) {
                binding.targetFirstAvatar.visibility = View.VISIBLE
                binding.targetSecondAvatar.visibility = View.INVISIBLE
            } else {
                binding.targetSecondAvatar.visibility = View.VISIBLE
                binding.targetSecondAvatar.setAvatar(captionItems[1].userInfo)
            }
        }
        binding.targetView.notifyAdapterChanged()
    }

    /**
     * Two items share a speaker only when both userInfo maps and their user_id and app_id entries
     * are valid and both strings match; any invalid entry logs and returns false, so that caption
     * gets its own avatar.
     */
    private fun isSameSpeaker(captionItem1: CaptionItemData, captionItem2: CaptionItemData): Boolean {
        if (!captionItem1.userInfo.isValid() || !captionItem1.userInfo.get("user_id").isValid()
            || !captionItem1.userInfo.get("app_id").isValid()
        ) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "first user invalid!", null, "unknown_file", "unknown_method", 0)
            return false
        }
        if (!captionItem2.userInfo.isValid() || !captionItem2.userInfo.get("user_id").isValid()
            || !captionItem2.userInfo.get("app_id").isValid()
        ) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "second user invalid", null, "unknown_file", "unknown_method", 0)
            return false
        }
        val userID = captionItem1.userInfo.get("user_id").asString()
        val appID = captionItem1.userInfo.get("app_id").asString()
        val userID1 = captionItem2.userInfo.get("user_id").asString()
        val appID1 = captionItem2.userInfo.get("app_id").asString()
        return userID == userID1 && appID == appID1
    }

    private fun addCaptionPair(item1: CaptionItemData, item2: CaptionItemData) {
        // The original item goes to the first list and the translation to the second, each
        // applying its own merge and avatar rules.
        addToFirstAdapter(item1)
        addToSecondAdapter(item2)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onCaptionUpdate(
        isOriginalVisible: Boolean,
        targetStr: String,
        isTransVisible: Boolean,
        captionItemRcv: CaptionItemData,
    ) {
        // Maps the two visibility flags to a case; when neither is visible, nothing is updated and
        // the lists keep their contents.
        val state = when {
            isOriginalVisible && !isTransVisible -> 2 // 只显示原文
            !isOriginalVisible && isTransVisible -> 3 // 只显示译文
            isOriginalVisible && isTransVisible -> 4 // 两者都显示
            else -> 1 // 两者都不显示
        }
        when (state) {
            1 -> {
                return
            }

            2 -> {
                binding.originalLayout.visibility = View.VISIBLE
                binding.targetLayout.visibility = View.GONE
                addToFirstAdapter(captionItemRcv)
                updateFirstAdapter()
            }

            3 -> {
                binding.originalLayout.visibility = View.GONE
                binding.targetLayout.visibility = View.VISIBLE
                // The received item is reused for the translated list: its text is replaced by the
                // translation and it is marked as target language.
                captionItemRcv.msg = targetStr
                captionItemRcv.isTargetLang = true
                addToSecondAdapter(captionItemRcv)
                updateSecondAdapter()
            }

            4 -> {
                binding.originalLayout.visibility = View.VISIBLE
                binding.targetLayout.visibility = View.VISIBLE
                // A separate translation item is built with the same seqId and the same userInfo
                // reference, so later updates to that sentence merge into the matching row of each
                // list.
                val translateCaption =
                    CaptionItemData(captionItemRcv.seqId, targetStr, true, true, captionItemRcv.userInfo)
                addCaptionPair(captionItemRcv, translateCaption)
                updateAdapters()
            }

            else -> Unit
        }
    }
}
