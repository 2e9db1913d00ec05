/*
 * Checks the photo permission on the caller's dispatcher, which is IO when reached through
 * observerPermissionIoCheck. It then switches to the main dispatcher to pass the result to
 * observerPermissionUpdate, which may change the denied and visible flags.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.checkPhotoPermission

internal suspend fun observerPermissionCheck(
    context: Context,
    launcher: StorageLauncher,
    permissionDenied: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) {
    val hasPermission = checkPhotoPermission(context, launcher)
    withContext(Dispatchers.Main) {
        observerPermissionUpdate(
            hasPermission,
            permissionDenied,
            pickerVisible
        )
    }
}
