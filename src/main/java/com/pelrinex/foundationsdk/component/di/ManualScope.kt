/*
 * Each instance is its own scope key, since equality here is identity.
 */
package com.pelrinex.foundationsdk.component.di

/**
 * 可以手动回收
 */
class ManualScope: IPLVDependScope {

    override fun destroy() {
        super.destroy()
    }

}
