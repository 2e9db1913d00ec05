/*
 * Exposes the Int Flow it is given through FlowProvider2; flow() returns that same instance.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import com.tencent.wemeet.sdk.provider.FlowProvider2
import kotlinx.coroutines.flow.Flow

/**
 * 提供 [Flow] 类型的父类对象的子类
 */
class IntFlowProvider(private val flow: Flow<Int>) : FlowProvider2<Int> {

    override fun flow(): Flow<Int> = flow

}
