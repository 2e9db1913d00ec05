/*
 * Returns the item's info button and its infoSpace view as one list. The infoSpace view is looked
 * up again on each call.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View
import com.tencent.wemeet.uikit.R

internal class ShowInfoButtonLambda(private val item: WMTableItem) : Function0<List<View>> {
    override fun invoke(): List<View> {
        return listOf<View>(item.infoButton, item.findViewById(R.id.infoSpace))
    }
}
