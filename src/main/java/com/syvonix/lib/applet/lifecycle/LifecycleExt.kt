/*
 * Gives an activity one shared lifecycle registry held by a headless tagged fragment. The fragment
 * is added on the first call and committed immediately, so it is attached before its registry is
 * returned.
 */
package com.syvonix.lib.applet.lifecycle

import androidx.fragment.app.FragmentActivity

private const val LIFECYCLE_FRAGMENT_TAG = "fin.lifecycle_fragment_tag"

fun FragmentActivity.getLifecycleRegistry(): LifecycleRegistry {
    val fm = supportFragmentManager
    val fragment = fm.findFragmentByTag(LIFECYCLE_FRAGMENT_TAG) as? LifecycleFragment
        ?: LifecycleFragment().also {
            fm.beginTransaction().add(it, LIFECYCLE_FRAGMENT_TAG).commitNowAllowingStateLoss()
        }
    return fragment.lifecycleRegistry
}
