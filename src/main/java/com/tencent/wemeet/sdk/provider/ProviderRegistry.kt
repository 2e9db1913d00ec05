/*
 * Maps a Class key to an ObjectProvider and calls that provider on every lookup. The nested
 * helpers bind one type to a RegistryOwner's registry, either to install it or to resolve it.
 */
package com.tencent.wemeet.sdk.provider

class ProviderRegistry {
    private val providers = hashMapOf<Class<*>, ObjectProvider<*>>()

    fun <T> register(type: Class<T>, provider: ObjectProvider<T>, allowOverride: Boolean = false) {
        // A second registration of the same type throws unless allowOverride is true. install
        // passes the default false, so installing the same type twice fails.
        if (!allowOverride && providers[type] != null) {
            throw AlreadyExistsException("already exists: type = $type, old = ${providers[type]}, new = $provider")
        }
        providers[type] = provider
    }

    fun <T> getService(type: Class<T>): T? {
        // Returns null when the type is unregistered or its provider returns null; resolve turns
        // either case into NotFoundException.
        return providers[type]?.get() as T
    }

    class AlreadyExistsException(msg: String) : RuntimeException(msg)
    class NotFoundException(type: Class<*>) : RuntimeException("service $type not found")

    class ServiceRegistration<T>(private val serviceType: Class<T>, private val provider: ObjectProvider<T>) {
        fun install(owner: RegistryOwner) {
            owner.registry.register(serviceType, provider)
        }
    }

    class ServiceLookup<T>(private val serviceType: Class<T>) {
        fun resolve(owner: RegistryOwner): T {
            return owner.registry.getService(serviceType) ?: throw NotFoundException(serviceType)
        }
    }

}
