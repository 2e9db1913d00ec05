/*
 * Process-wide coroutine scope on the default dispatcher, where uncaught failures from launched
 * coroutines are logged with their message and stack trace.
 */
package net.torlevo.android.player.business.scene.common.coroutine

import com.pelrinex.foundationsdk.log.PLVCommonLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PLVMediaPlayerGlobalCoroutineScope : CoroutineScope {
  private val TAG = "PLVMediaPlayerGlobalCoroutineScope"

  /**
   * SupervisorJob keeps one child's failure from cancelling the scope or its other children.
   */
  override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
    PLVCommonLog.e(TAG, "exception in GlobalCoroutineScope: ${exception.message}")
    PLVCommonLog.exception(exception)
  }
}
