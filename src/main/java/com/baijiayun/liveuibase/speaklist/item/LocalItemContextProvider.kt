/*
 * Gives the hosting Activity by casting the view group's context on each call.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.app.Activity
import android.view.ViewGroup

internal class LocalItemContextProvider(private val group: ViewGroup) : () -> Activity {
    override fun invoke(): Activity = group.context as Activity
}
