/*
 * Collects a Boolean state's distinct values through snapshotFlow into a SelectionValueCollector
 * built from the given scope and target.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun MutableState<Boolean>.watchSelection(scope: CoroutineScope, target: MutableState<Boolean>) =
    snapshotFlow { value }.distinctUntilChanged().collect(SelectionValueCollector(scope, target))
