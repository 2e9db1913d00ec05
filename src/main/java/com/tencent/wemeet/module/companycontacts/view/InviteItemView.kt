/*
 * Shows one invited person, with name, job title and avatar, from view-model data, and sends
 * removal requests back. onItemDataChanged fills the bound views and records the item id. The
 * delete icon's click handler later sends that id to the view model, so a tap before any data
 * arrives sends an empty id. handleIntValue forwards a status number to the view model and keeps
 * no local state.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.InviteItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class InviteItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMStatefulView {

    private val binding = InviteItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Empty until the first data push. The delete handler reads it at click time, so it always
     * uses the latest item.
     */
    private var itemId = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener is throttled against rapid taps. Each click builds a fresh map holding the
        // current itemId under the removal key and sends it with action code 450224.
        binding.deleteIcon.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            val stringParam = Variant.ofMap()
            stringParam.set(
                "InviteListItemRemoveItemFields_kStringId",
                itemId
            )
            getViewModel().handle(450224, stringParam)
        }
    }

    @VMProperty(name = R.id.VMID_CONTACTS_INVITE_ITEM)
    fun onItemDataChanged(data: Variant.Map) {
        binding.nameText.text =
            data.getString("InviteListItemInviteItemChangedFields_kStringName")
        binding.jobTitle.text =
            data.getString("InviteListItemInviteItemChangedFields_kStringTitle")
        itemId =
            data.getString("InviteListItemInviteItemChangedFields_kStringId").toString()

        // Builds a separate map with the avatar loader's own key names, each copied from the
        // matching item field.
        val avatarParams = Variant.ofMap().apply {
            this.set(
                "app_id",
                data.getString("InviteListItemInviteItemChangedFields_kStringAppId")
            )
            this.set(
                "app_uid",
                data.getString("InviteListItemInviteItemChangedFields_kStringAppUid")
            )
            this.set(
                "nick_name",
                data.getString("InviteListItemInviteItemChangedFields_kStringName")
            )
            this.set(
                "avatar_token",
                data.getString("InviteListItemInviteItemChangedFields_kStringAvatarToken")
            )
            // The token is masked in the log, not printed.
            LoggerHolder.log(6, LogTag.DEFAULT.name, "avatar_token = ***", null, "unknown_file", "unknown_method", 0)
        }
        binding.avatarView.loadAvatar(avatarParams)
    }


    /**
     * A new metadata object is built on every read.
     */
    override val viewModelMetadata: ViewModelMetadata get() =
        ViewModelMetadata.of(R.id.VMID_CONTACT_INVITE_ITEM_VIEWMODEL)

    fun handleIntValue(status: Int) {
        // Wraps the status as an int variant under code 922312. Nothing on the view changes.
        getViewModel().handle(922312, Variant.ofInt(status))
    }

}
