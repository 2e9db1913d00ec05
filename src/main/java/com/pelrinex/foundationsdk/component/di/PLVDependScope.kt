/*
 * Creates dependency scopes, either a ManualScope the caller manages directly or a ViewModelScope
 * obtained through PLVViewModels for a ViewModelStore, which destroys the scope when the store
 * clears it.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.pelrinex.foundationsdk.component.viewmodel.PLVViewModels

object PLVDependScope {
    @JvmStatic
    fun byViewModelStore(viewModelStoreOwner: ViewModelStoreOwner): IPLVDependScope {
        // The owner overload reads the owner's store and uses the store overload.
        return byViewModelStore(viewModelStoreOwner.viewModelStore)
    }

    @JvmStatic
    fun create(): IPLVDependScope {
        return ManualScope()
    }

    @JvmStatic
    fun byViewModelStore(viewModelStore: ViewModelStore): IPLVDependScope {
        return PLVViewModels.on(viewModelStore).get(ViewModelScope::class.java)
    }
}
