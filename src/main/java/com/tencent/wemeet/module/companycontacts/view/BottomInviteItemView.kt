/*
 * Shows one invitee in the bottom invite list as an avatar and removes it on tap. Item data from
 * the view model is packed into a user map for the avatar loader. Its app uid is kept so that a
 * tap can send a remove request naming that uid. The host also forwards a select type straight to
 * the view model.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.binding.BottomInviteItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class BottomInviteItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMStatefulView {
    private val inviteItemBinding: BottomInviteItemBinding =
        BottomInviteItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the uid of the last bound item and keeps its initial value until onInviteItemChanged
     * runs. removeInvite sends whatever it holds at tap time.
     */
    private var appUid = ""

    // 移除邀请列表里的 item
    private fun removeInvite() {
        // The id is sent in a map under the remove-item key, not as a bare string.
        val data = Variant.CREATOR.ofMap()
        data.set("InviteListItemRemoveItemFields_kStringId", appUid)
        viewModel.handle(450224, data)
    }

    fun updateSelectType(type: Int) {
        viewModel.handle(922312, Variant.CREATOR.ofInt(type))
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(1070837634)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The whole item is the click target, and the listener exists only after XML inflation
        // triggers onFinishInflate.
        setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            removeInvite()
        }
    }

    @VMProperty(name = 192966)
    fun onInviteItemChanged(data: Variant.Map) {
        val user = Variant.CREATOR.ofMap()
        user.set("app_id", data.getString("InviteListItemInviteItemChangedFields_kStringAppId"))
        user.set("app_uid", data.getString("InviteListItemInviteItemChangedFields_kStringAppUid"))
        user.set("nick_name", data.getString("InviteListItemInviteItemChangedFields_kStringName"))
        user.set("avatar_token", data.getString("InviteListItemInviteItemChangedFields_kStringAvatarToken"))
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "avatar_token = ${user.get("avatar_token")}",
            null, "unknown_file", "unknown_method", 0
        )
        // Read back from the map just built, so the uid used for removal matches the one given to
        // the avatar loader.
        appUid = user.get("app_uid").asString()
        inviteItemBinding.avatarView.loadAvatar(user)
    }
}
