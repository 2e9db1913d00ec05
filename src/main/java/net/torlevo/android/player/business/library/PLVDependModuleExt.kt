/*
 * A small DSL for building PLVDependModule instances. dependModule applies a block to a fresh
 * module, provide registers a lazy provider under a tag, and get resolves a dependency inside a
 * provider's create lambda. The reified overloads use the type's fully qualified class name as the
 * tag, the same tag LazyProviderExt's typed lookup uses, so provide<T> and get<T> for the same T
 * match.
 */
package net.torlevo.android.player.business.library

import com.pelrinex.foundationsdk.component.di.PLVDependModule

class PLVDependModuleExt : PLVDependModule() {
    fun <T> innerProvide(tag: String, provider: LazyProviderExt<T>) {
        provide(tag, provider)
    }
}

fun dependModule(
  block: PLVDependModuleExt.() -> Unit
): PLVDependModule {
  return PLVDependModuleExt().apply(block)
}

inline fun <reified T> PLVDependModuleExt.provide(
  crossinline create: LazyProviderExt<*>.() -> T
) {
  val clazz = T::class.java
  val tag = clazz.name
  // The anonymous provider runs create with itself as receiver, so create can call get to resolve
  // its own dependencies.
  innerProvide(tag, object : LazyProviderExt<T>() {
    override fun onProvide(): T {
      return create()
    }
  })
}

inline fun <reified T> LazyProviderExt<*>.get(): T {
  val clazz = T::class.java
  return innerGet(clazz)
}

/**
 * An explicit tag lets two bindings of the same type coexist. Lookups for them must then use
 * get(tag) instead of get<T>().
 */
inline fun <reified T> PLVDependModuleExt.provide(
  tag: String,
  crossinline create: LazyProviderExt<*>.() -> T
) {
  innerProvide(tag, object : LazyProviderExt<T>() {
    override fun onProvide(): T {
      return create()
    }
  })
}

fun <T> LazyProviderExt<*>.get(
  tag: String
): T {
  return innerGet(tag)
}
