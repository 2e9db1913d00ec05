package com.baijiayun.liveuibase.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A room panel's model: [subscribe] starts following the room, keeping what it follows in
 * [compositeDisposable], which is let go when the model is cleared.
 */
abstract class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    abstract fun subscribe()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
