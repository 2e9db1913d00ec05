/*
 * Hosts a device-invite form with a title, protocol and cluster pickers, a length-limited input
 * field, calling-status text and an invite button. The view model pushes state through the
 * VMProperty methods, and each of them writes one or a few widgets from a plain value or from a
 * Variant.Map of style fields. In the other direction, onFinishInflate sends clicks to
 * getViewModel().handle with an action id and attaches a text watcher. The close icon also
 * notifies an optional MraInfoListener. The binding is inflated into this layout during
 * construction, so it exists before onFinishInflate runs.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.invite.pstndial.MraInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

@WemeetModule(name = "invite")
class InviteMraInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {

    interface MraInfoListener {
        fun onInviteRequested()
    }

    /**
     * Optional. When it is null, a close click still reaches the view model, but no listener is
     * told.
     */
    var callback: MraInfoListener? = null

    private val binding: MraInfoBinding

    /**
     * The id passed to ViewModelMetadata.of selects the view model this view binds to, and the
     * getter calls it again on each read.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(594791132)
    }

    @VMProperty(name = 411428)
    fun onCallingStatusChanged(style: Variant.Map) {
        binding.callingStatusText.text =
            style.getString("InviteMraDeviceTipsStyleFields_kStringTipsStyleText")
        binding.callingStatusText.visibility =
            if (style.getBoolean("InviteMraDeviceTipsStyleFields_kBooleanTipsStyleVisible")) VISIBLE else GONE
        binding.callingStatusText.setTextColor(
            Color.parseColor(style.getString("InviteMraDeviceTipsStyleFields_kStringTipsStyleColor"))
        )
    }

    @VMProperty(name = 166929)
    fun onClusterChanged(cluster: String) {
        binding.clusterSelectText.text = cluster
    }

    @VMProperty(name = 438479)
    fun onClusterSelectEnableChanged(enable: Boolean) {
        binding.clusterSelectText.isEnabled = enable
    }

    /**
     * onFinishInflate runs after the constructor's init block, so binding is already set when the
     * listeners are attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each click is reported to the view model by its trigger id
        binding.closeIcon.setOnThrottleClickListener {
            getViewModel().handle(994401)
            // The view model is told about the close first, and only then is the listener
            // notified.
            callback?.onInviteRequested()
        }
        binding.protocolSelectText.setOnThrottleClickListener {
            getViewModel().handle(844371)
        }
        binding.clusterSelectText.setOnThrottleClickListener {
            getViewModel().handle(129840)
        }
        binding.inviteButton.setOnThrottleClickListener {
            getViewModel().handle(467021)
        }
        binding.inputEditText.addTextChangedListener(MraInfoTextWatcher(this))
    }

    @VMProperty(name = 147993)
    fun onInitUI(uiData: Variant.Map) {
        binding.titleText.text =
            uiData.getString("InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataTitle")
        binding.protocolText.text =
            uiData.getString("InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataProtocalTitle")

        val inputMaxLenght =
            uiData.getInt("InviteMraDeviceStatelessHolderFields_kIntegerStatelessUiDataInputMaxLenght")
        // Assigning filters replaces any existing input filters, so this length cap becomes the
        // only one. For example, a cap of 20 keeps at most 20 characters, and a cap of 0 accepts
        // no input at all.
        binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(inputMaxLenght))

        binding.advanceSettingsText.text =
            uiData.getString("InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataAdvanceSettingsTitle")
        binding.clusterText.text =
            uiData.getString("InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataClusterListTitle")
        binding.inviteTipsText.text =
            uiData.getString("InviteMraDeviceStatelessHolderFields_kStringStatelessUiDataCallingStatusTips")
    }

    @VMProperty(name = 415242)
    fun onInputEnableChanged(enable: Boolean) {
        binding.inputEditText.isEnabled = enable
    }

    @VMProperty(name = 532940)
    fun onInputHintChanged(hint: String) {
        binding.inputEditText.hint = hint
    }

    @VMProperty(name = 548396)
    fun onInviteButtonChanged(style: Variant.Map) {
        binding.inviteButton.setText(
            style.getString("InviteMraDeviceButtonStyleFields_kStringButtonStyleTitle"))
        // A disabled button does not fire its click listener, so the invite action id reaches the
        // view model only while this style marks the button as enabled.
        binding.inviteButton.isEnabled =
            style.getBoolean("InviteMraDeviceButtonStyleFields_kBooleanButtonStyleEnabled")
    }

    @VMProperty(name = 586926)
    fun onProtocolChanged(selectText: String) {
        binding.protocolSelectText.text = selectText
    }

    @VMProperty(name = 517647)
    fun onProtocolSelectEnableChanged(enable: Boolean) {
        binding.protocolSelectText.isEnabled = enable
    }

    init {
        // Passing this as the parent attaches the inflated children directly to this
        // ConstraintLayout. The step must happen here because onFinishInflate and every property
        // callback read binding.
        binding = MraInfoBinding.inflate(LayoutInflater.from(context), this)
    }

}
