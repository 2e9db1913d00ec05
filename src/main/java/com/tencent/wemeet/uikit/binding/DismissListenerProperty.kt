/*
 * Keeps a popup window's dismiss listener behind a property and passes it on to the window only
 * when a different listener is assigned.
 */
package com.tencent.wemeet.uikit.binding

import android.widget.PopupWindow
import kotlin.reflect.KProperty

internal class DismissListenerProperty(private val lazyWindow: () -> PopupWindow) {

    private var dismissListener: PopupWindow.OnDismissListener? = null

    operator fun getValue(thisRef: Any, property: KProperty<*>): PopupWindow.OnDismissListener? = dismissListener

    /**
     * The last listener is kept to skip passing the same one again.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, listener: PopupWindow.OnDismissListener?) {
        if (this.dismissListener != listener) {
            // Assigning null after a listener also clears the window's listener.
            this.dismissListener = listener
            lazyWindow().setOnDismissListener(this.dismissListener)
        }
    }

}
