package com.pelrinex.foundationsdk.component.collection

/**
 * 对收到的元素执行一个动作（用作 consume 的 sink）
 */
internal interface Action<T> : (T) -> Unit
