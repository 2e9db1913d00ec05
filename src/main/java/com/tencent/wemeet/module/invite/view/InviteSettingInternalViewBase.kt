/*
 * Abstract base for an invite-settings panel with two sections, chosen by the type values
 * INITIATOR (1) and ATTENDEE (2). Annotated property methods take per-section updates from the
 * view model, covering help text, left and right titles, switches and invitee avatars. Each method
 * reads the type and resolves its target through findOptionView or findHeadIconGroupView, and an
 * unknown type or a view that cannot be found turns the update into a no-op. INITIATOR views come
 * from this layout's own binding, while ATTENDEE views are looked up by id in the hosting
 * activity. Title clicks come back through onClick, which maps the view id to a type and sends it
 * to the view model.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.invite.pstndial.InviteSettingInternalViewBaseBinding
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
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
abstract class InviteSettingInternalViewBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    style: Int = 0
) : LinearLayout(context, attrs, style) , MVVMStatefulView , View.OnClickListener, InviteOptionView.HelpIconClickListener {

    /**
     * Inflated in init with this view as parent, so the children exist before any property update
     * arrives.
     */
    private val binding: InviteSettingInternalViewBaseBinding

    init {
        // Set before inflating so the inflated children stack vertically.
        orientation = VERTICAL
        binding = InviteSettingInternalViewBaseBinding.inflate(LayoutInflater.from(context) , this)
    }

    /**
     * INITIATOR gives this layout's titleHosts and ATTENDEE searches the activity for
     * internalTitleMembers. Null is returned for any other type, or when no activity or matching
     * view is found.
     */
    private fun findOptionView(type: Int): InviteOptionView? {
        when (type) {
            INITIATOR -> {
                return binding.titleHosts
            }
            ATTENDEE -> {
                return getActivity()?.findViewById(R.id.internalTitleMembers)
            }
            else -> {
                // DO NOTHING
            }
        }
        return null
    }

    /**
     * Same lookup as findOptionView, but it returns each section's avatar group.
     */
    private fun findHeadIconGroupView(type: Int) : HeadIconGroupView?{
        when (type){
            INITIATOR -> {
                return binding.hostAvatars
            }
            ATTENDEE -> {
                return getActivity()?.findViewById(R.id.internalMembersAvatars)
            }
            else -> {
                // DO NOTHING
            }
        }
        return null
    }

    /**
     * Clicks arrive here only after onUpdateSelectorSwitches has set this view as a title row's
     * throttled listener. titleHosts is resolved from the invite module's R, and
     * internalTitleMembers from the imported base R.
     */
    override fun onClick(view: View?) {
        val type: Int = when (view?.id) {
            com.tencent.wemeet.module.invite.R.id.titleHosts -> {
                INITIATOR
            }
            // A tap on the attendee title sends an extra event first, so it produces two handle
            // calls in that order.
            R.id.internalTitleMembers -> {
                getViewModel().handle(583069)
                ATTENDEE
            }
            else -> {
                return
            }
        }
        // Example: tapping titleHosts sends 1, and tapping internalTitleMembers sends 2.
        getViewModel().handle(863860, Variant.ofInt(type))
    }

    @VMProperty(name = 483100)
    fun onUpdateHelpText(dataFields: Variant.Map) {
        val type =
            dataFields.getInt("InviteSettingInternalTitleHelpTextFields_kIntegerTextDataType")
        val optionView = findOptionView(type) ?: return
        optionView.setHelpIconClickText(dataFields.getString("InviteSettingInternalTitleHelpTextFields_kStringTextDataText"))
        optionView.setHelpIconClickListener(this)
    }

    @VMProperty(name = 346618)
    fun onUpdateInviteeItems(dataFields: Variant.Map) {
        val type = dataFields.getInteger("InviteSettingInternalInviteeItemsFields_kIntegerType").toInt()
        val headIconGroupView = findHeadIconGroupView(type) ?: return
        headIconGroupView.setInviteItems(dataFields["InviteSettingInternalInviteeItemsFields_kPtrItems"].asList())
        // Each update hides the detail entry and replaces its click listener, and the captured
        // type tells the view model which section's detail was asked for.
        headIconGroupView.setViewDetailVisiable(false)
        headIconGroupView.setViewDetailClickListener {
            getViewModel().handle(857019, Variant.ofInt(type))
        }
    }

    @VMProperty(name = 821457)
    fun onUpdateLeftText(dataFields: Variant.Map) {
        val type =
            dataFields.getInt("InviteSettingInternalTitleLeftTextFields_kIntegerTextDataType")
        val optionView = findOptionView(type) ?: return
        // Text and colour arrive in the same update and are applied in one call. onUpdateRightText
        // does the same for the right side.
        optionView.setLeftTextContent(dataFields.getString("InviteSettingInternalTitleLeftTextFields_kStringTextDataText"),
            dataFields.getInt("InviteSettingInternalTitleLeftTextFields_kIntegerTextDataColor")
        )
    }

    @VMProperty(name = 189932)
    fun onUpdateRightText(dataFields: Variant.Map) {
        val type =
            dataFields.getInt("InviteSettingInternalTitleRightTextFields_kIntegerTextDataType")
        val optionView = findOptionView(type) ?: return
        optionView.setRightTextContent(dataFields.getString("InviteSettingInternalTitleRightTextFields_kStringTextDataText"),
            dataFields.getInt("InviteSettingInternalTitleRightTextFields_kIntegerTextDataColor")
        )
    }

    @VMProperty(name = 596042)
    fun onUpdateSelectorSwitches(dataFields: Variant.Map) {
        val type =
            dataFields.getInt("InviteSettingInternalSelectorSwitchesFields_kIntegerType")
        // Each switch field drives one setter on the title row. The row is clickable only when
        // editable, and its throttled listener routes taps to onClick.
        findOptionView(type)?.run {
            setVisible(dataFields.getBoolean("InviteSettingInternalSelectorSwitchesFields_kBooleanContentFrameVisible"))
            setClickable(dataFields.getBoolean("InviteSettingInternalSelectorSwitchesFields_kBooleanEditable"))
            setOnThrottleClickListener(this@InviteSettingInternalViewBase)
            setNewTipVisible(dataFields.getBoolean("InviteSettingInternalSelectorSwitchesFields_kBooleanNewTipVisible"))
            setPlusIconVisible(dataFields.getBoolean("InviteSettingInternalSelectorSwitchesFields_kBooleanPlusIconVisible"))
            setHelpIconVisible(dataFields.getBoolean("InviteSettingInternalSelectorSwitchesFields_kBooleanHelpIconVisible"))
            setRightTextVisible(dataFields.getBoolean("InviteSettingInternalSelectorSwitchesFields_kBooleanTitleRightTextVisible"))
        }
        // The avatar group's visibility follows the invitee flag and is independent of the title
        // row. If only one of the two views resolves, the other is skipped.
        findHeadIconGroupView(type)?.run {
            setVisible(dataFields.getBoolean("InviteSettingInternalSelectorSwitchesFields_kBooleanHasInvitees"))
        }
    }

    companion object {
        /**
         * These values are the types the view model sends in every type field, and also the
         * payload that onClick sends back.
         */
        private const val INITIATOR = 1
        private const val ATTENDEE = 2
    }

}
