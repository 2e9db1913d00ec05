/*
 * Screen view for a meeting's chat record, bound to a stateful view model. On inflate it wires the
 * header's default action, a clear-all button, pull-to-refresh and the list callbacks; when the
 * model attaches, it forwards the activity's intent extras and keeps the meeting id. The model
 * then pushes data through the VMProperty methods: header texts, message lists that switch between
 * the list and the empty view, navigation targets for file download or preview, and the clear
 * result, which finishes the activity on success. Image previews carry the meeting id kept at
 * attach time.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.activity.ChattingImagePreviewActivity
import com.tencent.wemeet.module.chat.binding.RecordViewBinding
import com.tencent.wemeet.module.chat.modules.navigate
import com.tencent.wemeet.module.chat.view.im.ImageInfo
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "chat")
class ChatRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {
    val binding = RecordViewBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType: Int
        get() {
            return 446373322
        }

    private var meetingId: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headerView.setDefaultAction(activity)
        binding.headerView.setRightTextImage(0)
        binding.headerView.setRightTextColor(
            ContextCompat.getColor(binding.headerView.context, R.color.wm_main_theme_red)
        )
        binding.headerView.setRightClickListener(::onClearAllClick)
        binding.swipeRefreshLayout.setOnRefreshListener(::refreshMessages)
        binding.chatRecordListView.callback = ChatRecordViewCallbacks(this)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Without intent extras the model receives nothing and meetingId stays null, so later
        // previews carry a null meeting id.
        val extra =
            activity.intent?.extras?.toVariant() ?: return
        viewModel.handle(
            307767982,
            extra
        )
        // Kept for openImagePreview, which passes it on to the preview activity.
        meetingId = extra.getString("meeting_id")
    }

    internal fun openImagePreview(imageInfo: ImageInfo) {
        viewModel.handle(300504044)
        val i = Intent(context, ChattingImagePreviewActivity::class.java)
        i.putExtra("imageInfo", imageInfo)
        i.putExtra("meetingId", meetingId)
        i.putExtra("situation", 2)
        context.startActivity(i)
    }

    @VMProperty(name = 284125781)
    fun onTargetNavigation(target: Variant.Map) {
        // Targets without an action key are ignored, and action values other than 1 and 2 fall
        // through the when and do nothing.
        if (!target.has("action")) return

        val info = target.copy()
        // file_info is read before the action is checked, though only action 2 uses its path.
        val fileInfo = info.get("file_info").asMap()
        when (info.get("action").asInt()) {
            1 -> {
                // Action 1 navigates only when the hosting activity is a bottom-sheet host;
                // otherwise nothing happens.
                if (context.asActivity() is BaseBottomSheetFragment.BottomSheetHost) {
                    val bundle = Bundle()
                    bundle.putVariant("chat_record_extra", info)
                    navigate(context, "wemeet://page/chatrecord/chat_file_download", bundle)
                }
            }
            2 -> {
                val bundle = Bundle()
                bundle.putString("file_path", fileInfo.getString("path"))
                // Action 2 opens the preview in a new task, passing the path taken from file_info.
                navigate(
                    context, "wemeet://page/chat_file_preview", bundle, Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
        }
    }

    @VMProperty(name = 578535246)
    fun onUpdateMsgList(newValue: Variant.Map) {
        // Any list update ends the refresh spinner, including the one that refreshMessages turns
        // on.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.chatRecordListView.updateMessages(newValue)
        // Visibility follows the item count after the update; e.g. zero items shows the empty view
        // and hides the list, while any other count does the reverse.
        if (binding.chatRecordListView.getItemCount() == 0) {
            binding.emptyView.visibility = VISIBLE
            binding.chatRecordListView.visibility = GONE
        } else {
            binding.emptyView.visibility = GONE
            binding.chatRecordListView.visibility = VISIBLE
        }
    }

    @VMProperty(name = 334703650)
    fun onBindUiData(data: Variant.Map) {
        binding.headerView.setMiddleText(data.getString("record_title"))
        binding.headerView.setRightText(data.getString("record_clear_all"))
        binding.emptyView.text = data.getString("record_empty")
    }

    // 收到清除删除
    @VMProperty(name = 996329043)
    fun onClearMsgList(clearRet: Boolean) {
        // On success the list is hidden, emptied and the activity finished; on failure only an
        // error is logged and the list stays as it was.
        if (clearRet) {
            binding.emptyView.visibility = VISIBLE
            binding.chatRecordListView.visibility = GONE
            binding.chatRecordListView.clear()
            activity.finish()
        } else {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "clear msg list error", null,
                "unknown_file", "unknown_method", 0
            )
        }
    }

    private fun onClearAllClick(view: View) {
        requestClearAll()
    }

    private fun requestClearAll() {
        viewModel.handle(148724830)
    }

    private fun refreshMessages() {
        // Shows the spinner at once; onUpdateMsgList turns it off when the model pushes the new
        // list.
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.handle(1183612549)
    }
}
