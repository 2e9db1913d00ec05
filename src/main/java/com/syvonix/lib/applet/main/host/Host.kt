package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.lifecycle.LifecycleRegistry
import com.syvonix.lib.applet.lifecycle.LifecycleRegistryOwner
import com.syvonix.lib.applet.lifecycle.getLifecycleRegistry

/**
 * One running applet in its activity: the applet's info, the runtime's config, and the lifecycle
 * the runtime's parts observe.
 */
open class Host(val activity: FragmentActivity, val finAppInfo: FinAppInfo) : LifecycleRegistryOwner {

    override val lifecycleRegistry: LifecycleRegistry
        get() = activity.getLifecycleRegistry()

    val finAppConfig: FinAppConfig
        get() = FinAppClient.finAppConfig

    val appId: String
        get() = finAppInfo.appId
}
