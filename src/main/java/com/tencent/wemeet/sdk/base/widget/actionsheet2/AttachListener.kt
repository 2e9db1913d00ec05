/*
 * Callback that runs when a sheet creates its background view for a parent.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.view.View
import android.view.ViewGroup

interface AttachListener {
    fun onAttach(parentGroup: ViewGroup, bg: View)
}
