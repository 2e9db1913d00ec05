/*
 * UI-thread reporter for the first compression pass, choosing between success, failure and a
 * single retry.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.modules.ext.AsyncResult
import com.syvonix.lib.applet.modules.ext.AsyncExecutor
import com.syvonix.lib.applet.modules.log.FLog
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class CompressRunnable(
    val action: CompressImageAction,
    val task: AsyncResult<ImageModuleHandler>,
    val compressed: Ref.BooleanRef
) : Runnable {
    override fun run() {
        // A cancelled handler gets no callback at all, neither success nor failure.
        if (action.handler.cancelled) {
            return
        }
        if (compressed.element) {
            action.callback.onSuccess(JSONObject().put("tempFilePath", action.tempFilePath))
        } else if (action.widthRef.element == action.originalWidth && action.heightRef.element == action.originalHeight) {
            // The image was already compressed at its original size, so a retry would repeat the
            // same call.
            fail(action.callback, "decode image fail")
        } else {
            FLog.d("ImageModuleHandler", "compressImage error, try original width/height compress again")
            // Example: a 4000x3000 image requested at 800x600 that fails is retried once at
            // 4000x3000 through AsyncExecutor.
            AsyncExecutor.execute(task, task = CompressRetryCallback(this))
        }
    }
}
