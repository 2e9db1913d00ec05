/*
 * A raised-hand list row that shows one user's nickname, remark and avatar, and gets its data from
 * a view model. The list calls setUserIndexValue to ask the attached view model for the user at an
 * index and role. The answer comes back through onUserInfoChanged, which stores a copy of the map
 * and fills the bound views. The binding is only created in onFinishInflate, so onUserInfoChanged
 * must not run before inflation.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.memberitemview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.databinding.InMeetingHandupListUserInfoItemBinding

@WemeetModule(name = "app")
class InMeetingHandupListUserInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    private lateinit var binding: InMeetingHandupListUserInfoItemBinding

    var userInfo: Variant.Map? = null

    /**
     * An absent key yields an empty string, so a missing field shows as blank text.
     */
    private fun getStringOrEmpty(map: Variant.Map, key: String): String {
        return if (map.has(key)) map.getString(key) else ""
    }

    override val viewModelType: Int get() = 195

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = InMeetingHandupListUserInfoItemBinding.bind(this)
    }

    @VMProperty(name = 592660)
    fun onUserInfoChanged(item: Variant.Map) {
        // Stores item.copy() rather than the passed map in the public userInfo.
        userInfo = item.copy()
        val nickname = getStringOrEmpty(item, "nickname")
        val tag = getStringOrEmpty(item, "remark")
        binding.userNameText.text = nickname
        binding.remarkText.text = tag
        // An empty or missing remark hides the remark line with GONE, so it takes no space. For
        // example, a map holding only a nickname shows just the name.
        if (TextUtils.isEmpty(tag)) {
            binding.remarkText.visibility = View.GONE
        } else {
            binding.remarkText.visibility = View.VISIBLE
        }
        // The avatar view takes the whole map, and invalidate asks for a redraw.
        binding.avatarView.setAvatar(item)
        binding.avatarView.invalidate()
    }

    fun setUserIndexValue(index: Int, userRole: Int) {

        // With no view model attached, nothing is requested and the row keeps its current content.
        if(isViewModelAttached()) {
            // Packs both arguments under their field keys. For example, index 3 with role 1 gives
            // a two-entry map holding 3 and 1.
            val handUpListVo = Variant.newMap().apply {
                set("RaiseHandListItemGetUserInfoAtIndexFields_kIntegerIndex", index)
                set("RaiseHandListItemGetUserInfoAtIndexFields_kIntegerUserRole", userRole)
            }
            getViewModel(this).handle(557993, handUpListVo)
        }
    }
}
