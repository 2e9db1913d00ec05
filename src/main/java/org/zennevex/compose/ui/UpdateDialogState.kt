/*
 * Compose-observable state for an update dialog: show stores the version, a cancel action and a
 * callback, then makes the dialog visible. The callback receives a function and progressState,
 * whose inProgress writes downloadProgress so the UI recomposes. dismiss runs the stored cancel,
 * then restores the defaults.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.reflect.KFunction0
import org.zennevex.compose.models.UpdateResp

/**
 * Holds update dialog state; dismiss resets every field to its default.
 * isNull marks the placeholder used where no update dialog is provided.
 */
class UpdateDialogState(val isNull: Boolean = false) {

    var isShow by mutableStateOf(false)

    var version by mutableStateOf(UpdateResp())

    var callback: (KFunction0<Unit>, ProgressState) -> Unit by mutableStateOf(
        { _, _ -> }
    )

    var cancel by mutableStateOf({})

    var isStarting by mutableStateOf(false)

    var downloadProgress by mutableStateOf(0)

    /**
     * Progress reported here lands in the observable downloadProgress; for example, inProgress(40)
     * makes the dialog read 40.
     */
    var progressState = object :ProgressState(){
        override fun inProgress(progress: Int) {
            downloadProgress = progress
        }
    }

    fun startDownloadApk(){
        isStarting = true
    }

    fun cancelDownloadApk(){
        isStarting = false
    }

    fun dismiss(){
        isStarting =false
        downloadProgress = 0
        callback = { _, _ -> }
        // The stored cancel runs before it is replaced with a no-op, so a second dismiss does not
        // run it again.
        cancel()
        cancel = {  }
        isShow = false
        version = UpdateResp()
    }

    fun show(version :UpdateResp,
        cancel: () -> Unit = {  },
        callback : (KFunction0<Unit>, ProgressState) -> Unit){
        isShow = true
        this.version = version
        this.callback = callback
        this.cancel = cancel
    }

}
