/*
 * Marks an object that holds a ProviderRegistry, which the registration and lookup helpers read
 * from.
 */
package com.tencent.wemeet.sdk.provider

interface RegistryOwner {
    val registry: ProviderRegistry


}
