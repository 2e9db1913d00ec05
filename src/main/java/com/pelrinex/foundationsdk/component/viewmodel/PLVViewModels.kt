/*
 * Wraps a ViewModelStore in a provider whose factory calls each class's no-argument constructor,
 * giving one instance per class per store.
 */
package com.pelrinex.foundationsdk.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * 从 ViewModelStore 中取得（或以无参构造创建）ViewModel：同一 store 中同一类只有一个实例
 */
object PLVViewModels {

    @JvmStatic
    fun on(viewModelStore: ViewModelStore): ViewModelProvider =
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
}
