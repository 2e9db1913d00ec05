/*
 * Connects view model properties to a HostKeyInputDialog. One property builds and shows the dialog
 * from a map of UI strings. Another later pushes the error text and the button enable states into
 * that same dialog. Confirm sends the trimmed key back through getViewModel().handle, while cancel
 * closes the dialog and finishes the activity.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class HostKeyInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * Stays null until onInitHostKey runs, and each run replaces it with a new dialog.
     */
    private var dialog: HostKeyInputDialog? = null

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(640802482)
    }

    @VMProperty(name = 1055471)
    fun onInitHostKey(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, value=$value", null, "unknown_file", "unknown_method", 0)
        val dialog = HostKeyInputDialog(context).apply {
            setTitle(value.getString("HostKeyViewUiDataFields_kStringTitleText"))
            setHint(value.getString("HostKeyViewUiDataFields_kStringEditDefaultText"))
            // dismiss = false keeps the dialog open after confirm, so the view model's reply can
            // update it through onUpdateHostKeyDialog.
            positiveBtn(
                value.getString("HostKeyViewUiDataFields_kStringConfirmButtonText"),
                dismiss = false
            ) { _, _ ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event,click positiveBtn", null, "unknown_file", "unknown_method", 0)
                getViewModel().handle(
                    499686,
                    Variant.ofString(this.hostKey)
                )
            }
            negativeBtn(
                value.getString("HostKeyViewUiDataFields_kStringCancelButtonText")
            ) { _, _ ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event,click negativeBtn", null, "unknown_file", "unknown_method", 0)
                dismiss()
                // Cancel ends the hosting activity as well as the dialog.
                getActivity().finish() //activity中关闭
            }
            addTextChangedListener(HostKeyInputTextListener(this@HostKeyInputView))
        }
        this.dialog = dialog
        dialog.show()
        dialog.hostKeyRequestFocus()
    }

    @VMProperty(name = 229549)
    fun onUpdateHostKeyDialog(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, value=$value", null, "unknown_file", "unknown_method", 0)

        // Updates that arrive before onInitHostKey has created a dialog are dropped.
        val dialog = dialog?:return

        dialog.setErrorText(value.getString("HostKeyViewUpdateUIFields_kStringErrorText"))
        // The hint shows only when the error text is non-empty, so an update carrying "" hides it.
        dialog.setErrorHintVisibility(value.getString("HostKeyViewUpdateUIFields_kStringErrorText").isNotEmpty())
        dialog.positiveBtnEnable(value.getBoolean("HostKeyViewUpdateUIFields_kBooleanConfirmButtonEnable"))
        dialog.negativeBtnEnable(value.getBoolean("HostKeyViewUpdateUIFields_kBooleanCancelButtonEnable"))
    }
}
