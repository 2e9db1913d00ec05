/*
 * Sends a player business exception as a remote error log, building and sending it off the
 * caller's thread.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.error

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.library.readSystemLog
import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator

internal class PLVVodMediaPlayerExceptionLogger(
    private val globalScope: PLVMediaPlayerGlobalCoroutineScope,
    private val mediator: PLVVodMediaPlayerDataMediator,
    private val repo: PLVVodMediaPlayerRepo,
) {

    fun onBusinessException(exception: PLVMediaPlayerBusinessException) {
        // Uses the global scope on the IO dispatcher, so the report can outlive a cancelled player
        // scope and the caller returns at once.
        globalScope.launch(Dispatchers.IO) {
            val elogData =
                mediator.createBasicElogStatisticsData().copy(
                    errorCode = exception.error.code,
                    event = exception.error.eventType
                )
            // Adds the message (empty if null), the full stack trace, and the system log, or the
            // read failure's message if reading throws.
            elogData.logFile.apply {
                information = exception.message ?: ""
                this.exception = Log.getStackTraceString(exception)
                systemLog = runCatching { readSystemLog() }.getOrElse { it.message }
            }
            repo.sendElog(elogData)
        }
    }
}
