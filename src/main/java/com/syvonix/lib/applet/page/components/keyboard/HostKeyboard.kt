@file:JvmName("HostKeyboard")

package com.syvonix.lib.applet.page.components.keyboard

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import java.util.WeakHashMap

private val keyboards = WeakHashMap<Host, IDKeyboard>()

/** The applet's own keyboard (number, digit, id-card inputs): one per host, at the bottom of its activity, hidden until shown. */
val Host.keyboard: IDKeyboard
    get() = synchronized(keyboards) {
        keyboards.getOrPut(this) {
            IDKeyboard(activity).also {
                it.visibility = View.GONE
                activity.findViewById<ViewGroup>(android.R.id.content)
                    .addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            }
        }
    }

/** The activity's content view, which the keyboard sits at the bottom of. */
val Host.keyboardContainer: View
    get() = activity.findViewById(android.R.id.content)
