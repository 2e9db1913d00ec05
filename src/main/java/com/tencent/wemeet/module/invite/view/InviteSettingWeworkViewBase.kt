/*
 * Shows two invitee selector rows, hosts (type 1) and members (type 2), each made of a title
 * option view and an avatar group, and keeps them in step with a stateful view model. The view
 * model pushes state through the VMProperty methods. Each map carries a type that findOptionView
 * and findAvatarView turn into the target row. Clicks go the other way, through onClick and the
 * dispatch methods to the view model's handle. The private-wework flag written by the
 * selector-switch update is shared state that later clicks read to choose their action code.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.invite.pstndial.InviteSettingWeworkBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.HeadIconGroupView
import com.tencent.wemeet.sdk.view.InviteOptionView
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "invite")
abstract class InviteSettingWeworkViewBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView, View.OnClickListener, InviteOptionView.HelpIconClickListener {

    /**
     * Runs before the mBinding initializer below, because Kotlin runs initializers in declaration
     * order, so the inflated children stack vertically.
     */
    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Inflated with this view as its parent. Through this binding you can reach only the host row;
     * the member row is looked up in the activity.
     */
    private val mBinding = InviteSettingWeworkBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both rows write this one field, so it holds whatever the most recent selector-switch update
     * for either type sent. The dispatch methods read it at click time.
     */
    private var mIsPrivateWework = false;

    fun setPrivateWeWork(isPrivateWework: Boolean) {
        mIsPrivateWework = isPrivateWework
    }

    /**
     * Sends the row type as an int. In private mode, title clicks and avatar clicks go out under
     * the same action code; otherwise each uses its own code. The flag is read from base, not from
     * this.
     */
    private fun dispatchTitleClick(model: StatefulViewModel, base: InviteSettingWeworkViewBase, option: Int){
        if (base.mIsPrivateWework)
            model.handle(495349, Variant.ofInt(option))
        else
            model.handle(782211, Variant.ofInt(option))
    }

    /**
     * Differs from dispatchTitleClick only in the non-private code. For example, a private-mode
     * avatar click on type 2 sends exactly what a title click on type 2 sends.
     */
    private fun dispatchAvatarClick(model: StatefulViewModel, base: InviteSettingWeworkViewBase, option: Int){
        if (base.mIsPrivateWework)
            model.handle(495349, Variant.ofInt(option))
        else
            model.handle(543176, Variant.ofInt(option))
    }

    // 1 对应主持人，2 对应企业微信成员
    private fun findOptionView(type: Int) : InviteOptionView? {
        // Type 2 is looked up in the activity, so it is null when the activity layout lacks that
        // id. Any type other than 1 or 2 is also null, and every caller then skips its update.
        return when (type){
            1 -> mBinding.weworkTitleHosts
            2 -> getActivity().findViewById<InviteOptionView>(R.id.weWorkTitleMembers)
            else -> null
        }
    }

    /**
     * Mirrors findOptionView for the avatar groups: 1 is the bound host list, 2 is the member list
     * found in the activity, and anything else is null.
     */
    private fun findAvatarView(type: Int) : HeadIconGroupView? {
        return when (type){
            1 -> mBinding.avatarListHosts
            2 -> getActivity().findViewById<HeadIconGroupView>(R.id.weWorkAvatarListMembers)
            else -> null
        }
    }

    /**
     * Host ids come from the invite module's R and member ids from the base module's R, matching
     * where each view lives. A null view or an unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            com.tencent.wemeet.module.invite.R.id.titleHosts -> dispatchTitleClick(getViewModel(), this, 1)
            R.id.weWorkTitleMembers -> dispatchTitleClick(getViewModel(), this, 2)
            com.tencent.wemeet.module.invite.R.id.avatarListHosts -> dispatchAvatarClick(getViewModel(), this, 1)
            R.id.weWorkAvatarListMembers -> dispatchAvatarClick(getViewModel(), this, 2)
        }
    }

    @VMProperty(name = 474544)
    fun onUpdateSelectorSwitches(data: Variant.Map) {
        // The type picks the row that the rest of the map configures. For example, type 2 edits
        // the activity's member title and avatar list, while type 5 finds neither view and the
        // whole map is ignored.
        val type = data.getInt("InviteSettingWeworkSelectorSwitchesFields_kIntegerType")
        findOptionView(type)?.let {
            it.setVisible(data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanContentFrameVisible"))
            it.isClickable = data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanEditable")
            // Runs only when an option view matched, and overwrites the flag shared by both rows.
            setPrivateWeWork(data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanIsPrivateWework"))
            it.setOnClickListener(this)
            it.setNewTipVisible(data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanNewTipVisible"))
            it.setPlusIconVisible(data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanPlusIconVisible"))
            it.setHelpIconVisible(data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanHelpIconVisible"))
            it.setRightTextVisible(data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanTitleRightTextVisible"))

        }
        findAvatarView(type)?.let {
            // The avatar group's visibility follows whether the row has invitees, not the title's
            // frame visibility.
            it.setVisible(data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanHasInvitees"))
            it.setOnClickListener(this)
        }
    }

    @VMProperty(name = 1066849)
    fun onUpdateFrameUiData(data: Variant.Map) {
        val iconColor = data.getInt("InviteSettingWeworkSelectorResDataFields_kIntegerBtnViewDetailColor")
        val iconText = data.getString("InviteSettingWeworkSelectorResDataFields_kStringBtnViewDetailText")

        // The same detail text and color go to both avatar lists. The host list always exists
        // through the binding; the member list is updated only if the activity has it.
        mBinding.avatarListHosts.setViewDetailText(iconText, iconColor)

        findAvatarView(2)?.setViewDetailText(iconText, iconColor)
    }


    @VMProperty(name = 754468)
    fun onUpdateLeftText(data: Variant.Map) {
        findOptionView(data.getInt("InviteSettingWeworkTitleLeftTextFields_kIntegerTextDataType"))?.let {
            it.setLeftTextContent(
                data.getString("InviteSettingWeworkTitleLeftTextFields_kStringTextDataText"),
                data.getInt("InviteSettingWeworkTitleLeftTextFields_kIntegerTextDataColor")
            )
        }
    }

    @VMProperty(name = 507582)
    fun onUpdateRightText(data: Variant.Map) {
        // Right-side counterpart of onUpdateLeftText. Whether the right text is shown is set
        // separately by the selector switches.
        findOptionView(data.getInt("InviteSettingWeworkTitleRightTextFields_kIntegerTextDataType"))?.let {
            it.setRightTextContent(
                data.getString("InviteSettingWeworkTitleRightTextFields_kStringTextDataText"),
                data.getInt("InviteSettingWeworkTitleRightTextFields_kIntegerTextDataColor")
            )
        }
    }

    @VMProperty(name = 386327)
    fun onUpdateWeworkButtonText(data: Variant.Map) {
        // Writes to the same left-text slot as onUpdateLeftText, so whichever update arrives last
        // decides the text.
        findOptionView(data.getInt("InviteSettingWeworkWeworkButtonTextFields_kIntegerTextDataType"))?.let {
            it.setLeftTextContent(
                data.getString("InviteSettingWeworkWeworkButtonTextFields_kStringTextDataText"),
                data.getInt("InviteSettingWeworkWeworkButtonTextFields_kIntegerTextDataColor")
            )
            // Hides the icon when this map's own private flag is true. It does not read
            // mIsPrivateWework.
            it.setIconVisible(!data.getBoolean("InviteSettingWeworkSelectorSwitchesFields_kBooleanIsPrivateWework"))
        }
    }

    @VMProperty(name = 604067)
    fun onUpdateSelectorUI(data: Variant.Map) {
        val type = data.getInt("InviteSettingWeworkSelectorUiDataFields_kIntegerType")
        // An unknown type finds no avatar view, so the invitee list is dropped.
        findAvatarView(type)?.setInviteItems(data.get("InviteSettingWeworkSelectorUiDataFields_kPtrInviteeItems").asList())
    }

    @VMProperty(name = 322736)
    fun onUpdateHelpText(data: Variant.Map) {
        findOptionView(data.getInt("InviteSettingWeworkTitleHelpTextFields_kIntegerTextDataType"))?.let {
            it.setHelpIconClickText(data.getString("InviteSettingWeworkTitleHelpTextFields_kStringTextDataText"))
            // Help taps then reach onHelpClick, which each subclass defines.
            it.setHelpIconClickListener(this)
        }
    }
}
