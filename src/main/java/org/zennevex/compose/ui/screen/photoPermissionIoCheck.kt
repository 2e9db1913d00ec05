/*
 * Shifts the initial permission check onto the IO dispatcher and delegates to
 * photoPermissionCheck, which returns to the main dispatcher for permissionStateUpdate. The caller
 * stays suspended until permissionStateUpdate has returned.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher

internal suspend fun photoPermissionIoCheck(
    context: Context,
    launcher: StorageLauncher,
    pickerVisible: MutableState<Boolean>,
    permissionDenied: MutableState<Boolean>,
    scope: CoroutineScope,
    requesting: MutableState<Boolean>,
    loading: MutableState<Boolean>
) = withContext(Dispatchers.IO) {
    // IO 耗时操作在子协程运行
    photoPermissionCheck(
        context,
        launcher,
        pickerVisible,
        permissionDenied,
        scope,
        requesting,
        loading
    )
}
