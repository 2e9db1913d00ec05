/*
 * Marks an object as a dependency scope key; destroying it removes its manager and tears down its
 * cached instances.
 */
package com.pelrinex.foundationsdk.component.di

interface IPLVDependScope {

    fun destroy() {
        PLVDependManager.destroyScope(this)
    }

}
