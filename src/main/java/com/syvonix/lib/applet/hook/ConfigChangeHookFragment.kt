/*
 * A headless fragment, added under a fixed tag, that forwards its activity's configuration changes
 * to registered listeners. getOrCreate returns the tagged fragment if one exists and otherwise
 * adds one synchronously. Listeners are kept free of duplicates and are cleared when the fragment
 * is destroyed.
 */
package com.syvonix.lib.applet.hook

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.syvonix.lib.applet.modules.ext.CollectionAsyncUtils
import java.util.LinkedList

internal class ConfigChangeHookFragment : Fragment() {

    interface ConfigChangeListener {
        fun onConfigurationChanged(newConfig: Configuration)
    }

    private val listeners = LinkedList<ConfigChangeListener>()

    /**
     * The duplicate check uses equals, so adding an equal listener twice still notifies it once
     * per change.
     */
    fun addListener(listener: ConfigChangeListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: ConfigChangeListener) {
        listeners.remove(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        listeners.clear()
    }

    /**
     * Owned by this fragment. It is emptied, not set to null, when the fragment's view is
     * destroyed.
     */
    var cache: HashMap<*, *>? = null

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CollectionAsyncUtils.forEachItem(listeners) {
            it.onConfigurationChanged(newConfig)
        }
    }

    companion object HookFragmentFactory {
        private const val TAG = "com.syvonix.lib.applet.TAG_HOOKER"

        fun getOrCreate(activity: FragmentActivity): ConfigChangeHookFragment {
            val fm: FragmentManager = activity.supportFragmentManager
            var fragment = fm.findFragmentByTag(TAG) as? ConfigChangeHookFragment
            if (fragment == null) {
                fragment = ConfigChangeHookFragment()
                // commitNow makes the add synchronous, so an immediate second getOrCreate finds
                // this fragment by tag instead of adding another. Allowing state loss lets the add
                // run after the activity has saved its state.
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            }
            return fragment
        }
    }
}
