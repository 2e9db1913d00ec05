/*
 * A CustomDialog lists audio output rows for bluetooth, earphone, headset and speaker. Each row
 * setter fills the label and shows the row's icon only when select is true. When not selected the
 * icon is INVISIBLE rather than GONE, so the row keeps its layout. Clicks on either the label or
 * the icon call the given listener with which = 0, so callers tell rows apart by passing different
 * listeners. Earphone and headset rows collapse completely when their text is empty; bluetooth and
 * speaker rows have no such check.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.AudioDeviceDialogBinding

class SpeakerSelectDialog(ctx: Context, themeResId: Int) : CustomDialog(ctx, themeResId) {

    /**
     * CustomDialog uses this to pick the dialog's background color.
     */
    override fun getBackgroundColorId(): Int {
        return R.color.wm_dialog_gaussian_blur_background
    }

    private val binding: AudioDeviceDialogBinding

    init {
        // setContentView(View) is the overload used here, not the Int override below, so the title
        // hiding in that override does not run during construction.
        val view = View.inflate(ctx, R.layout.wm_dialog_wemeet_select_device, null)
        binding = AudioDeviceDialogBinding.bind(view)
        setContentView(view)
        binding.packageUpdateContent.tvFeatureDescription.run {
            // Lets long description text scroll inside its own TextView.
            movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    fun setBluetooth(text: String, select: Boolean, listener: DialogInterface.OnClickListener) {
        binding.bluetoothText.text = text
        if (select) {
            binding.bluetoothIcon.visibility = View.VISIBLE
        } else {
            binding.bluetoothIcon.visibility = View.INVISIBLE
        }

        binding.bluetoothText.setOnClickListener {
            // Every row passes 0 as which.
            listener.onClick(this@SpeakerSelectDialog, 0)
        }

        binding.bluetoothIcon.setOnClickListener {
            listener.onClick(this@SpeakerSelectDialog, 0)
        }
    }

    override fun setCanceledOnTouchOutside(bCancel: Boolean) {
        // This does not call super. A true value adds a dismiss-on-click listener to the content
        // root, if that root exists. A false value adds nothing and does not remove a listener set
        // by an earlier true call.
        val view = findViewById<View>(android.R.id.content)
        if (bCancel && view != null) {
            view.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Hides the CustomDialog title whenever the content is set from a layout resource.
        tvDialogTitle?.visibility = View.GONE
        binding.packageUpdateContent.tvFeatureDescription.run {
            movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    /**
     * Sets only the labels; icons and click listeners are left unchanged.
     */
    fun setDeviceText(blueToothText: String, headsetText: String, speakerText: String) {
        binding.bluetoothText.text = blueToothText
        binding.headsetText.text = headsetText
        binding.speakerText.text = speakerText
    }

    fun setEarphone(text: String, select: Boolean, listener: DialogInterface.OnClickListener) {
        // An empty label hides the whole row and returns before any listener is attached. A later
        // non-empty call makes the layout and text visible again and sets the icon from select.
        if (text.isEmpty()) {
            binding.earPhoneLayout.visibility = View.GONE
            binding.earPhoneText.visibility = View.GONE
            binding.earPhoneIcon.visibility = View.GONE
            return
        }

        binding.earPhoneLayout.visibility = View.VISIBLE
        binding.earPhoneText.visibility = View.VISIBLE

        binding.earPhoneText.text = text
        if (select) {
            binding.earPhoneIcon.visibility = View.VISIBLE
        } else {
            binding.earPhoneIcon.visibility = View.INVISIBLE
        }

        binding.earPhoneText.setOnClickListener {
            listener.onClick(this@SpeakerSelectDialog, 0)
        }

        binding.earPhoneIcon.setOnClickListener {
            listener.onClick(this@SpeakerSelectDialog, 0)
        }
    }

    fun setHeadset(text: String, select: Boolean, listener: DialogInterface.OnClickListener) {
        // Same empty-label rule as setEarphone, applied to the headset row.
        if (text.isEmpty()) {
            binding.headSetLayout.visibility = View.GONE
            binding.headsetText.visibility = View.GONE
            binding.headsetIcon.visibility = View.GONE
            return
        }

        binding.headSetLayout.visibility = View.VISIBLE
        binding.headsetText.visibility = View.VISIBLE

        binding.headsetText.text = text
        if (select) {
            binding.headsetIcon.visibility = View.VISIBLE
        } else {
            binding.headsetIcon.visibility = View.INVISIBLE
        }

        binding.headsetText.setOnClickListener {
            listener.onClick(this@SpeakerSelectDialog, 0)
        }

        binding.headsetIcon.setOnClickListener {
            listener.onClick(this@SpeakerSelectDialog, 0)
        }
    }

    fun setNoBottomButton() {
        // Hides the CustomDialog bottom bar and both of its buttons.
        llDialogBottom?.visibility = View.GONE
        btnNegative?.visibility = View.GONE
        btnPositive?.visibility = View.GONE
    }

    fun setSpeaker(text: String, select: Boolean, listener: DialogInterface.OnClickListener) {
        binding.speakerText.text = text
        if (select) {
            binding.speakerIcon.visibility = View.VISIBLE
        } else {
            binding.speakerIcon.visibility = View.INVISIBLE
        }

        binding.speakerText.setOnClickListener {
            listener.onClick(this@SpeakerSelectDialog, 0)
        }

        binding.speakerIcon.setOnClickListener {
            listener.onClick(this@SpeakerSelectDialog, 0)
        }
    }
}
