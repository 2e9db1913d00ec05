/*
 * Builds a fresh main-thread scope on each call; its SupervisorJob stops one failing child from
 * cancelling the others.
 */
package com.tencent.wemeet.sdk.appcommon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun MainImmediateScope(): CoroutineScope = ContextScope(SupervisorJob() + Dispatchers.Main.immediate)
