/*
 * Saves a loaded Coil image to the gallery and reports the outcome with toasts. saveImageAndReport
 * checks photo permission first and stops with a toast if it is missing. Otherwise it hands the
 * image to saveImage, whose callback passes its outcome to showSaveResult.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import coil3.request.SuccessResult

import com.dokar.sonner.ToasterState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.checkPhotoPermission
import org.zennevex.compose.utils.saveImage
import org.zennevex.compose.utils.showToast

@OptIn(ExperimentalMaterialApi::class)
private suspend fun saveImageAndReport(
    result: SuccessResult,
    launcher: StorageLauncher,
    toaster: ToasterState,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    val context = result.request.context
    // When the permission check fails, nothing is saved and the sheet stays open.
    if (!checkPhotoPermission(context, launcher)) {
        toaster.showToast("请先开启相册权限")
        return
    }
    saveImage(
        context = result.request.context,
        image = result.image,
        block = { saved ->
            showSaveResult(toaster, scope, sheetState, saved)
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
private fun showSaveResult(
    toaster: ToasterState,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    saved: Boolean
) {
    if (saved) {
        toaster.showToast("保存成功")
        // Hiding suspends, so it runs in the given scope while the toast shows at once.
        scope.launch {
            hideSheetAfterSave(sheetState)
        }
    } else {
        // After a failed save the sheet stays open.
        toaster.showToast("保存失败")
    }
}
