package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.zennevex.compose.utils.StorageLauncher

/**
 * The request step of initialGalleryCheck: starts one photo-permission request at a time on
 * [coroutineScope]; the suspending requestGalleryPermission applies the answer (it clears
 * [galleryPermissionRequested]) and [openPickerPending] is dropped once it is known.
 */
internal fun requestGalleryPermission(
    coroutineScope: CoroutineScope,
    galleryPermissionRequested: MutableState<Boolean>,
    openPickerPending: MutableState<Boolean>,
    context: Context,
    storageLauncher: StorageLauncher,
    galleryPermissionDenied: MutableState<Boolean>,
    pickerVisible: MutableState<Boolean>,
) {
    if (galleryPermissionRequested.isGalleryRequesting()) return
    galleryPermissionRequested.setGalleryRequesting(true)
    openPickerPending.value = true
    coroutineScope.launch(Dispatchers.IO) {
        try {
            requestGalleryPermission(
                context,
                storageLauncher,
                galleryPermissionRequested,
                galleryPermissionDenied,
                pickerVisible,
            )
        } finally {
            openPickerPending.value = false
        }
    }
}
