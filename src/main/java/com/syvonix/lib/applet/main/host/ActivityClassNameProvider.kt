/*
 * Supplies the fully qualified runtime class name of the wrapped activity each time it is invoked.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity

private class ActivityClassNameProvider(private val activity: FragmentActivity) :
    () -> String {
    override fun invoke() = activity.javaClass.name
}
