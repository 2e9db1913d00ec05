/*
 * Contract for a source that exposes its values as a Flow.
 */
package com.tencent.wemeet.sdk.provider

import kotlinx.coroutines.flow.Flow

interface FlowProvider2<T> {
    fun flow(): Flow<T>
}
