/*
 * Decides on entry whether the gallery picker can be shown at once. The photo permission is read
 * on Dispatchers.IO, and the result is then acted on under Dispatchers.Main. With the permission,
 * the picker flag is set and the denied flag is cleared. Otherwise the flow moves to
 * requestGalleryPermission, which gets the same state holders.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.checkPhotoPermission

// Checks the photo permission off the main thread; shows the picker or asks for the permission.
internal suspend fun initialGalleryCheck(
    context: Context,
    storageLauncher: StorageLauncher,
    pickerVisible: MutableState<Boolean>,
    galleryPermissionDenied: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    galleryPermissionRequested: MutableState<Boolean>,
    openPickerPending: MutableState<Boolean>
) {
    withContext(Dispatchers.IO) {
        val galleryGranted = checkPhotoPermission(context, storageLauncher)
        // Because the switches are nested, the caller resumes only after this main-thread block
        // has finished, whichever branch ran.
        withContext(Dispatchers.Main) {
            if (galleryGranted) {
                setPickerVisible(pickerVisible, true)
                // Clears a denial left from an earlier check, now that access exists.
                setGalleryPermissionDenied(galleryPermissionDenied, false)
                println(" 初始检查：已有权限")
            } else {
                requestGalleryPermission(
                    coroutineScope = coroutineScope,
                    galleryPermissionRequested = galleryPermissionRequested,
                    openPickerPending = openPickerPending,
                    context = context,
                    storageLauncher = storageLauncher,
                    galleryPermissionDenied = galleryPermissionDenied,
                    pickerVisible = pickerVisible
                )
            }
        }
    }
}
