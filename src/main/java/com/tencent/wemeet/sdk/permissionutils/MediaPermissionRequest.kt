/*
 * Adapts a Variant.Map of guide strings into a PermissionGuide. The six fields are read once at
 * construction, getText serves the texts by numeric id, and handleAction turns a button index into
 * the optional action id sent to the view's view model. The grant and deny callbacks do nothing
 * and shouldForceRationale returns false, so subclasses that override handleAction must call super
 * to keep the forwarding.
 */
package com.tencent.wemeet.sdk.permissionutils

import androidx.annotation.CallSuper
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

open class MediaPermissionRequest internal constructor(
    private val view: MVVMView<*>,
    params: Variant.Map,
    private val positiveAction: Int? = null,
    private val negativeAction: Int? = null,
) : PermissionGuide {

    private val content: String = params.getString("guide_text")
    private val title: String = params.getString("guide_title")
    private val rationaleText: String = params.getString("rationale_text")
    private val confirmText: String = params.getString("confirm_button_text")
    private val cancelText: String = params.getString("cancel_button_text")
    private val permission: String = params.getString("permission")

    override fun onPermissionGranted(permission: String) {
    }

    // 0: positive action, 1: negative action
    @CallSuper
    override fun handleAction(action: Int) {
        // If the pressed button has no action id, nothing is sent. Action values other than 0 and
        // 1 are ignored.
        val viewModel = view.viewModel
        when (action) {
            0 -> {
                positiveAction?.let {
                    viewModel.handle(it)
                }
            }
            1 -> {
                negativeAction?.let {
                    viewModel.handle(it)
                }
            }
        }
    }

    override fun onPermissionDenied(permission: String, denied: Boolean) {

    }

    /**
     * Any id outside 0 to 4 returns null; for example, 5 gives null.
     */
    override fun getText(id: Int): String? {
        return when (id) {
            3 -> content
            4 -> rationaleText
            2 -> cancelText
            1 -> confirmText
            0 -> title
            else -> null
        }
    }

    override fun getPermission(): String {
        return permission
    }

    override fun shouldForceRationale(): Boolean = false
}
