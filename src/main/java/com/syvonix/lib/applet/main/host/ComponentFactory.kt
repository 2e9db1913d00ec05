/*
 * Function object that builds a new ActivityComponent around the given activity on every
 * invocation.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.utils.component.ActivityComponent

private class ComponentFactory(private val activity: FragmentActivity) :
    () -> ActivityComponent {
    override fun invoke() = ActivityComponent(activity)
}
