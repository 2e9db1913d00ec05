package com.syvonix.lib.applet.lifecycle

/** Holds the lifecycle registry its observers are added to. */
interface LifecycleRegistryOwner {
    val lifecycleRegistry: LifecycleRegistry
}
