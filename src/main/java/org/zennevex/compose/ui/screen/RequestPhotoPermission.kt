/*
 * Checks photo permission and applies the result to the screen's three state flags, switching to
 * the main dispatcher for the state writes.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.checkPhotoPermission

internal suspend fun requestPhotoPermission(
    context: Context,
    storageLauncher: StorageLauncher?,
    requesting: MutableState<Boolean>,
    denied: MutableState<Boolean>,
    picker: MutableState<Boolean>,
) {
    // The check runs on the caller's dispatcher, and a null storageLauncher is passed through as
    // given.
    val ok = checkPhotoPermission(context, storageLauncher)

    // UI state must be updated on the main thread
    withContext(Dispatchers.Main) {
        applyPermissionResult(ok, requesting, denied, picker)
    }
}
