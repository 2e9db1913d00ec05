/*
 * Forwards the panel's two events to a fragment-view callback: a dismiss calls onConfirm and a
 * member selection calls onCancel.
 */
package com.tencent.wemeet.module.chat.view

class SelectMemberCallbackAdapter(
    private val callback: SelectMemberFragmentView.Callback,
) : PrivateChatSelectMemberView.Callback {

    override fun onPanelDismiss() {
        callback.onConfirm()
    }

    override fun onMemberSelected() {
        callback.onCancel()
    }
}
