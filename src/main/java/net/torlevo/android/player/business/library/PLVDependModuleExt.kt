package net.torlevo.android.player.business.library

import com.pelrinex.foundationsdk.component.di.PLVDependModule

class PLVDependModuleExt : PLVDependModule() {
    /**
     * Registers provider under tag through this module's provide.
     */
    fun <T> innerProvide(tag: String, provider: LazyProviderExt<T>) {
        provide(tag, provider)
    }
}
