/*
 * A callback that receives the view sending an accessibility event, together with the event's
 * type.
 */
package com.tencent.wemeet.sdk.motionmonitor

import android.view.View

interface AccessibilityEventListener {
    fun onAccessibilityEvent(view: View, eventType: Int)
}
