/*
 * Hosts the member-picking screen. It reacts to view model properties for titles, the confirm
 * button, search state and a share confirmation dialog, and it turns user actions into view model
 * messages. Click and search-cancel handlers are wired only in onViewModelAttached, right after
 * the intent extras are forwarded. The dialog needs two steps in order: handleConfirmDialogUIData
 * stores the content, and only then can showConfirmDialog(true) build it. The dismiss listener
 * clears shareDialog so that a later request can create a new dialog.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.member.databinding.SelectMembersRootBinding
import com.tencent.wemeet.module.member.view.openappshare.dialog.ShareConfirmDialog
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class SelectMembersRootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareConfirmDialog.ShareConfirmDialogListener,
    MVVMView<StatefulViewModel> {
    private val binding = SelectMembersRootBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Non-null from the moment a dialog is built until it is dismissed; it is used both to refuse
     * a second dialog and to refresh the open one.
     */
    private var shareDialog: ShareConfirmDialog? = null
    /**
     * Last complete dialog content; it stays null until a valid map arrives and keeps its old
     * value when a later map is rejected.
     */
    private var confirmData: ShareConfirmData? = null

    override val viewModelType = 1036239319

    companion object {
        /**
         * These private extensions sit in the companion yet read and write the view's members
         * through their receiver.
         */
        private fun SelectMembersRootView.onCloseClick() {
            getViewModel().handle(899291871)
        }

        private fun SelectMembersRootView.onConfirmClick() {
            getViewModel().handle(622679097)
        }

        private fun SelectMembersRootView.onUnfoldClick() {
            getViewModel().handle(954769156)
        }

        private fun SelectMembersRootView.onDialogDismiss(di: DialogInterface) {
            // Clearing the field is what lets the next showConfirmDialog(true) build a new dialog;
            // the dismissed dialog passed in is not used.
            shareDialog = null
        }

    }

    @VMProperty(name = 21238777)
    fun handleUIData(data: Variant.Map) {
        binding.titleText.text = data.getString("title")
        binding.confirmButton.text =
            data.getString("confirm_button_title")
        binding.unfoldButton.text =
            data.getString("unfold_button_title")
    }

    @VMProperty(name = 583459898)
    fun handleConfirmButtonEnable(enable: Boolean) {
        binding.confirmButton.isEnabled = enable

    }

    @VMProperty(name = 128565572)
    fun showConfirmDialog(show: Boolean) {
        if (show) {
            // A request while a dialog is still held is logged and dropped, so at most one dialog
            // is built at a time.
            if (shareDialog != null) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "need dismiss dialog first", null, "unknown_file",
                    "unknown_method", 0)
                return
            }

            if (context is BaseActivity) {
                // With confirmData still null nothing is built and shareDialog stays null, so a
                // later true request can try again.
                confirmData?.let { data ->
                    shareDialog = ShareConfirmDialog(
                        context as BaseActivity,
                        R.style.WMdialog_style,
                        data
                    ).apply {
                        setOnButtonsClickListener(this@SelectMembersRootView)
                        setOnDismissListener { di ->
                            onDialogDismiss(di)
                        }
                        this.show()
                    }
                }
            } else {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "view's context is not BaseActivity", null,
                    "unknown_file", "unknown_method", 0)
            }
        } else {
            // Dismissing runs the listener set above, which nulls shareDialog; with no dialog held
            // this does nothing.
            shareDialog?.dismiss()
        }
    }


    @VMProperty(name = 609548315)
    fun handleConfirmDialogUIData(data: Variant.Map) {
        // All nine keys must be present. If any is missing the map is logged and ignored; a map
        // lacking icon_name, for example, leaves confirmData and any open dialog unchanged.
        if (!data.has("title") ||
            !data.has("desc") ||
            !data.has("avatar_list") ||
            !data.has("cancel_button_title") ||
            !data.has("confirm_button_title") ||
            !data.has("app_title") ||
            !data.has("app_desc") ||
            !data.has("icon_url") ||
            !data.has("icon_name")
        ) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "data invalid, please check", null, "unknown_file",
                "unknown_method", 0)
            return
        }


        val avatarList =
            ArrayList<Variant.Map>()
        // Entries that are not maps are logged and skipped, so the dialog gets only the map items,
        // in their original order.
        data.get("avatar_list").asList()
            .forEach { item ->
                // type 7 marks a map entry
                if (item.type() == 7) {
                    avatarList.add(item.asMap().copy())
                } else {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "invalid item", null, "unknown_file",
                        "unknown_method", 0)
                }
            }

        val dialogData =
            ShareConfirmData(
                data.get("title")
                    .asString(),
                data
                    .get("cancel_button_title")
                    .asString(),
                data
                    .get("confirm_button_title")
                    .asString(),
                avatarList,
                data.get("app_title")
                    .asString(),
                data.get("app_desc")
                    .asString(),
                data.get("icon_url")
                    .asString(),
                data.get("icon_name")
                    .asString()
            )

        confirmData = dialogData

        // An open dialog is redrawn with the new content at once; otherwise the data waits in
        // confirmData for the next show request.
        shareDialog?.let {
            it.refreshUI(dialogData)
        }

    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Extras are sent only when the intent carries any, and this happens before any click
        // handler exists.
        getActivity().intent.extras?.let {
            getViewModel().handle(
                897562720,
                it.toVariant()
            )
        }

        binding.closeButton.setOnClickListener {
            onCloseClick()
        }

        binding.confirmButton.setOnClickListener {
            onConfirmClick()
        }

        binding.unfoldButton.setOnClickListener {
            onUnfoldClick()
        }

        binding.searchInputView.setOnSearchCancelListener {
            getViewModel().handle(320281799)
        }

    }

    /**
     * Called by the dialog through the listener registered in showConfirmDialog; each button press
     * becomes one view model message.
     */
    override fun onDialogCancel() {
        getViewModel().handle(672405792)
    }

    override fun onDialogConfirm() {
        getViewModel().handle(295472536)
    }


    @VMProperty(name = 181898293)
    fun handleSearchEnable(enable: Boolean) {
        binding.searchInputView.setSearchEditEnabled(enable)
    }

    @VMProperty(name = 1091283901)
    fun handleRequestStatus(data: Variant.Map) {
        binding.searchInputView.handleRequestStatus(data)
    }
}
