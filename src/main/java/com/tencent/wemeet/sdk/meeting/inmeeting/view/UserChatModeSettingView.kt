package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.ModuleViewInflater
import com.tencent.wemeet.module.base.binding.UserChatSettingBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * The member list's settings panel. Display mode 0 is the host settings list (the member module's
 * UserListHostSettingRecyclerView, inflated into its stub on first attach); mode 1 is the
 * membership options page and mode 2 the mute-on-join options page, each with its own back button
 * that returns to mode 0. The head row's back button hands the panel back to its owner (CallBack).
 */
class UserChatModeSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface CallBack {
        fun onConfirm()
    }

    private val binding = UserChatSettingBinding.inflate(LayoutInflater.from(context), this)
    private var callBack: CallBack? = null
    private var hostSettingList: View? = null
    private var displayMode = 0

    init {
        binding.membershipSettingView.setCallBack(UserChatModeMembershipListener(this))
        binding.muteOnJoinSettingView.setCallBack(UserChatModeMuteOnJoinListener(this))
        binding.headViewBack.setOnClickListener { callBack?.onConfirm() }
        setDisplayMode(0)
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    /**
     * The close button of the head row and of both option pages: shown with the given visibility
     * (the pages show theirs whenever a listener is given).
     */
    fun setCloseListener(visibility: Int, listener: View.OnClickListener?) {
        binding.headViewClose.visibility = visibility
        binding.headViewClose.setOnClickListener(listener)
        binding.membershipSettingView.setCloseListener(listener)
        binding.muteOnJoinSettingView.setCloseListener(listener)
    }

    fun getVisible(): Boolean = visibility == View.VISIBLE

    fun setDisplayMode(mode: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "display mode $displayMode -> $mode", null, "unknown_file", "unknown_method", 0)
        when (mode) {
            1, 2 -> {
                binding.membershipSettingView.visibility = if (mode == 1) View.VISIBLE else View.GONE
                binding.muteOnJoinSettingView.visibility = if (mode == 2) View.VISIBLE else View.GONE
                binding.headViewContainer.visibility = View.GONE
                binding.chatModeSettingSwitcher.displayedChild = 1
            }
            0 -> {
                binding.headViewContainer.visibility = View.VISIBLE
                binding.chatModeSettingSwitcher.displayedChild = 0
            }
            else -> {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "no settings page for mode $mode", null, "unknown_file", "unknown_method", 0)
                return
            }
        }
        displayMode = mode
    }

    fun returnToPreviousMode(mode: Int) {
        setDisplayMode(mode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hostSettingList == null) {
            // The list lives in the member module, which registers its layout with the module view
            // registry when it starts.
            hostSettingList = try {
                ModuleViewInflater.inflateModuleView(context, binding.hostSettingStub, HOST_SETTING_LIST)
            } catch (e: IllegalArgumentException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "host setting list not registered", e, "unknown_file", "unknown_method", 0)
                null
            }
        }
    }

    companion object {
        private const val HOST_SETTING_LIST = "com.tencent.wemeet.module.member.view.UserListHostSettingRecyclerView"
    }
}
