/*
 * Stores a click listener and hands every assignment to the view, even a repeated or null one.
 */
package com.tencent.wemeet.uikit.binding

import android.view.View
import kotlin.reflect.KProperty

internal class ClickListenerProperty(private val lazyView: () -> View) {

    private var clickListener: View.OnClickListener? = null

    operator fun getValue(thisRef: Any, property: KProperty<*>): View.OnClickListener? {
        return clickListener
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
        // Per Android's setOnClickListener, a non-null listener also makes the view clickable.
        lazyView().setOnClickListener(this.clickListener)
    }

}
