/*
 * Moves the permission recheck onto the IO dispatcher. observerPermissionCheck does the check
 * there and returns to the main dispatcher only to update the two state flags, which pass through
 * here untouched.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher

internal suspend fun observerPermissionIoCheck(
    context: Context,
    launcher: StorageLauncher,
    permissionDenied: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) = withContext(Dispatchers.IO) {
    // IO 耗时操作在子协程运行
    observerPermissionCheck(
        context,
        launcher,
        permissionDenied,
        pickerVisible
    )
}
