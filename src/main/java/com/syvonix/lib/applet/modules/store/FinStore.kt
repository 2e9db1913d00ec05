package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.client.FinStoreConfig

/** One applet store the runtime is set up with, known by its config (server, keys, name). */
class FinStore(private val finStoreConfig: FinStoreConfig) {

    fun getFinStoreConfig(): FinStoreConfig = finStoreConfig
}
