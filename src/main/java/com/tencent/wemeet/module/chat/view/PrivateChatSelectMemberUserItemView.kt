/*
 * Draws one selectable member row with a name, an optional remark, a company suffix, a check mark
 * and an avatar. Content arrives in one of two ways. The bound view model's user-info property
 * reports the raw map to the item callback before drawing it, and a list holder can also call the
 * setters directly. The binding is created in onFinishInflate, so every setter needs inflation to
 * have finished first. Events reach the view model only while one is attached; otherwise they are
 * logged and dropped.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.PrivateChatSelectMemberUserItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule(
    name = "chat"
)
class PrivateChatSelectMemberUserItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr),
    MVVMView<StatefulViewModel> {
    private lateinit var binding: PrivateChatSelectMemberUserItemBinding

    private var callback: ItemCallback? = null

    override val viewModelType: Int
        get() = 854319571

    fun setCallback(callback: ItemCallback?) {
        this.callback = callback
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Until this runs, the lateinit binding is unset, and any setter call would throw.
        binding = PrivateChatSelectMemberUserItemBinding.bind(this)
    }

    fun setNames(nickname: String, remark: String?, corpSuffixName: String) {
        binding.tvMeetingMemberName.text = nickname
        binding.tvMeetingMemberHost.text = remark
        // The remark line is hidden when the remark is null or empty, so passing null shows only
        // the nickname.
        binding.tvMeetingMemberHost.visible = !remark.isNullOrEmpty()

        binding.tvCorpSuffixName.text = corpSuffixName
        binding.tvCorpSuffixName.visibility = if (corpSuffixName.length > 0) View.VISIBLE else View.GONE
    }

    @com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty(
        name = 1184220086
    )
    fun onUserInfo(map: Variant.Map) {
        // The callback gets the map before any field is read, so a list holder can keep it even
        // when some fields are absent.
        callback?.onItemBound(map)
        val nickname = map.getString("nickname")
        val remark = map.getString("remark")
        val checked = map.getBoolean("checked")
        val corpSuffixName = map.getString("corp_suffix_name")

        // A missing nickname or suffix becomes empty, and setNames then hides an empty suffix
        // view.
        setNames(nickname ?: "", remark, corpSuffixName ?: "")
        setCheckVisible(checked)

        bindAvatar(map)
    }

    fun bindAvatar(map: Variant.Map?) {
        // The default icon is set before the null check, so a null map still leaves the
        // placeholder in place.
        binding.tvMeetingMemberHeadIcon.setDefaultBitmapResources(R.drawable.wm_chat_receiver_icon_default)
        if (map == null) return
        binding.tvMeetingMemberHeadIcon.loadAvatar(map)
    }

    fun sendEvent(params: Variant) {
        if (isViewModelAttached()) {
            // Event 1 forwards the caller's params unchanged; PrivateSearchListView sends a row's
            // data this way to have it resolved.
            viewModel.handle(1, params)
        } else {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "no view model attached: $this", null, "unknown_file", "unknown_method", 0)
        }
    }

    fun setCheckVisible(checkVisible: Boolean) {
        binding.itemChecked.visible = checkVisible
    }


    fun setIconType(memberType: Int) {
        var drawableRes = R.drawable.wm_chat_receiver_icon_default

        // Only types 4 and 5 pick another drawable; any other value keeps the default icon.
        when (memberType) {
            5 -> drawableRes = R.drawable.wm_chat_receiver_icon_panelists_and_attendees
            4 -> drawableRes = R.drawable.wm_chat_receiver_icon_panelists
        }

        binding.tvMeetingMemberHeadIcon.setDefaultBitmapResources(drawableRes)
    }

    interface ItemCallback {
        fun onItemBound(data: Variant.Map)
    }
}
