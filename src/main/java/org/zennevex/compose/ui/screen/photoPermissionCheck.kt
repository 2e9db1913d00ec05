/*
 * Performs the initial photo permission check on the caller's dispatcher, then runs
 * permissionStateUpdate on the main dispatcher. The check can stay on the IO thread, while state
 * writes and any permission request start from the UI thread.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.checkPhotoPermission

internal suspend fun photoPermissionCheck(
    context: Context,
    launcher: StorageLauncher,
    pickerVisible: MutableState<Boolean>,
    permissionDenied: MutableState<Boolean>,
    scope: CoroutineScope,
    requesting: MutableState<Boolean>,
    loading: MutableState<Boolean>
) {

    // The result is taken before the context switch, so only this Boolean crosses into the main
    // block.
    val hasPermission = checkPhotoPermission(context, launcher)

    withContext(Dispatchers.Main) {
        permissionStateUpdate(
            hasPermission,
            pickerVisible,
            permissionDenied,
            scope,
            requesting,
            loading,
            context,
            launcher
        )
    }
}
