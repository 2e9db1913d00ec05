/*
 * Wraps a given CoroutineContext so it can be used as a CoroutineScope.
 */
package com.tencent.wemeet.sdk.appcommon

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope
