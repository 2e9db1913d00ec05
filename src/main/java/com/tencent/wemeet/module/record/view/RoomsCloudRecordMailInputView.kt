/*
 * Lets the view model drive a mail input dialog. One property creates or refreshes the dialog from
 * a map of texts and button state, another turns the confirm button on or off, and a third
 * dismisses the dialog and drops it. User actions go back to the view model as actions: cancel,
 * confirm, and every text change with its content. Later show calls update the open dialog in
 * place.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 描述:云录制输入邮箱视图
 */
@WemeetModule(name = "record")
class RoomsCloudRecordMailInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle), MVVMStatefulView {

    /**
     * Holds null when no dialog is open. closeMailInputDialog resets it so the next show builds a
     * new dialog.
     */
    private var mailInputDialog: RoomsCloudRecordMailInputDialog? = null

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(102924698)

    @VMProperty(name = 517693)
    fun showMailInputDialog(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        // 初始化弹窗
        val isNewDialog = mailInputDialog == null
        // The dialog is shown only when it is created; later calls reuse it without showing it
        // again.
        if (mailInputDialog == null) {
            mailInputDialog = RoomsCloudRecordMailInputDialog(context)
            mailInputDialog?.show()
        }

        // 获取页面信息
        mailInputDialog ?:return
        val title = data.getString("RoomsCloudRecordMailInputShowInputViewFields_kStringTitle")
        val desc = data.getString("RoomsCloudRecordMailInputShowInputViewFields_kStringDesc")
        val inputHint = data.getString("RoomsCloudRecordMailInputShowInputViewFields_kStringInputHint")
        val cancelBtnText = data.getString("RoomsCloudRecordMailInputShowInputViewFields_kStringCancelBtnText")
        val confirmBtnText = data.getString("RoomsCloudRecordMailInputShowInputViewFields_kStringConfirmBtnText")
        val btnEnable = data.getBoolean("RoomsCloudRecordMailInputShowInputViewFields_kBooleanConfirmBtnEnable")

        // 更新弹窗状态
        mailInputDialog?.apply {
            title(title)
            descText(desc)
            inputHint(inputHint)
            updatePositiveBtnClickable(btnEnable)
            // Button taps go to the view model as actions with no payload, and closing is done
            // through closeMailInputDialog.
            negativeBtn(cancelBtnText, false) { _, _ ->
                getViewModel().handle(304452)
            }
            positiveBtn(confirmBtnText, false) { _, _ ->
                getViewModel().handle(1084655)
            }
            // The watcher is added only to a new dialog, because refreshing an open dialog would
            // otherwise stack watchers.
            if (isNewDialog) inputEtWatcher {
                getViewModel().handle(
                    1001979,
                    Variant.CREATOR.ofMap(
                        "RoomsCloudRecordMailInputUpdateInputContentFields_kStringContent" to it
                    )
                )
            }
        }
    }

    /**
     * 更新确认按钮状态
     */
    @VMProperty(name = 289333)
    fun updateConfirmBtnState(enable: Boolean) {
        // If no dialog is open, the state is dropped and not kept for later.
        mailInputDialog ?:return
        mailInputDialog?.updatePositiveBtnClickable(enable)
    }

    /**
     * 关闭输入弹窗
     */
    @VMProperty(name = 586602)
    fun closeMailInputDialog(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        mailInputDialog?.dismiss()
        // Clearing the reference lets the next show call build and show a fresh dialog.
        mailInputDialog = null
    }
}
