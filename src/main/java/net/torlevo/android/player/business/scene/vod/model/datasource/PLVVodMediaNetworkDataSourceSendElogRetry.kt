package net.torlevo.android.player.business.scene.vod.model.datasource

import com.pelrinex.foundationsdk.utils.PLVTimeUnit

import kotlinx.coroutines.delay

/**
 * Waits ten seconds after a failed elog send, then answers true.
 */
private class PLVVodMediaNetworkDataSourceSendElogRetry {

    /**
     * Suspends for ten seconds and then always returns true; the throwable is never inspected, so
     * every failure gets the same delay.
     */
    suspend operator fun invoke(cause: Throwable): Boolean {
        delay(with(PLVTimeUnit) { 10.seconds() }.toMillis())
        return true
    }

}
