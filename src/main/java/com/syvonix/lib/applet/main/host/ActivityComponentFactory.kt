/*
 * Function object that builds a new ActivityHelper around the given activity on every invocation.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.utils.ActivityHelper

private class ActivityComponentFactory(private val activity: FragmentActivity) :
    () -> ActivityHelper {
    override fun invoke() = ActivityHelper(activity)
}
