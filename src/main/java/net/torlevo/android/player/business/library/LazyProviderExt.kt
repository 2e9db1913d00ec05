/*
 * Lets provider code look up dependencies by tag. The typed lookup uses the class's fully
 * qualified name as the tag and forwards to the inherited get.
 */
package net.torlevo.android.player.business.library

import com.pelrinex.foundationsdk.component.di.PLVDependModule

abstract class LazyProviderExt<T> : PLVDependModule.LazyProvider<T>() {
    /**
     * The reified T here shadows the class's T, so the result type comes from the Class argument,
     * not from the provider's own type.
     */
    inline fun <reified T> innerGet(clazz: Class<T>): T {
        return innerGet(clazz.name)
    }

    fun <T> innerGet(tag: String): T {
        return get(tag)
    }
}
