/*
 * A scope stored as a ViewModel; when its store clears it, onCleared destroys the scope.
 */
package com.pelrinex.foundationsdk.component.di

import androidx.lifecycle.ViewModel

internal class ViewModelScope : ViewModel(), IPLVDependScope {
    public override fun onCleared() {
        destroy()
    }
}
