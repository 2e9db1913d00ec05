/*
 * Runs VOD player coroutines on the default dispatcher and sends their uncaught failures through
 * one shared handler. Every failure is logged locally. Business exceptions are also posted to the
 * mediator's error event and passed to the exception logger. Clearing the owning lifecycle cancels
 * the whole scope.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.coroutine

import com.pelrinex.foundationsdk.component.di.IPLVLifecycleAwareDependComponent
import com.pelrinex.foundationsdk.log.PLVCommonLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.viewmodel.error.PLVVodMediaPlayerExceptionLogger

internal class PLVVodMediaPlayerCoroutineScope(
    mediator: PLVVodMediaPlayerDataMediator,
    exceptionLogger: PLVVodMediaPlayerExceptionLogger
) : CoroutineScope, IPLVLifecycleAwareDependComponent {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope or its siblings, so the handler
     * below sees each failure by itself.
     */
    override val coroutineContext = (Dispatchers.Default + SupervisorJob()) +
            object :
                AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    PLVCommonLog.e(
                        TAG,
                        "exception in MediaPlayerCoroutineScope: ${exception.message}"
                    )
                    PLVCommonLog.exception(exception)
                    // Only business exceptions reach the error event and the remote log; any other
                    // throwable is only written to the local log.
                    if (exception is PLVMediaPlayerBusinessException) {
                        mediator.onBusinessErrorEvent?.post(exception.error)
                        exceptionLogger.onBusinessException(exception)
                    }
                }
            }

    companion object {
        const val TAG = "PLVVodMediaPlayerCoroutineScope"
    }

    override fun onCleared() {
        // After this, new launches in the scope are cancelled at once.
        this.cancel("scope already destroyed")
    }
}
