/*
 * Cancel handler: notifies the fragment's host, if any, then dismisses.
 */
package com.tencent.wemeet.sdk.giftcard

class CancelAction(val fragment: CapacityCardListFragment) : Function0<Unit> {    override fun invoke() {
        fragment.host?.onCancel()
        fragment.dismiss()
    }
}
