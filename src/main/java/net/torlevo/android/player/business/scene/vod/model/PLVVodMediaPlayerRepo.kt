/*
 * Gives the vod layer one place to reach its data. Video JSON, video token, view logs, QoS events
 * and pdx bytes go through the network source; play progress is read, updated and deleted through
 * the local source; elog data goes to both. Apart from sendElog, each method passes its arguments
 * to one source unchanged and returns whatever that source returns.
 */
package net.torlevo.android.player.business.scene.vod.model

import com.pelrinex.foundationsdk.utils.PLVGsonUtil

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVQosEventVO
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodViewLogVO
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.datasource.PLVElogLocalDataSource
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.vod.model.datasource.PLVVodMediaLocalDataSource
import net.torlevo.android.player.business.scene.vod.model.datasource.PLVVodMediaNetworkDataSource
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodElogStatisticsData
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO

internal class PLVVodMediaPlayerRepo(
    private val networkDataSource: PLVVodMediaNetworkDataSource,
    private val localDataSource: PLVVodMediaLocalDataSource,
    private val elogLocalDataSource: PLVElogLocalDataSource,
) {
    suspend fun getVideoJson(videoId: String): PLVVodVideoJsonVO? {
        return networkDataSource.getVideoJson(videoId)
    }

    suspend fun sendViewLog(viewLogVO: PLVVodViewLogVO) {
        networkDataSource.sendViewLog(viewLogVO)
    }

    /**
     * The annotation lets Java callers see this suspend function as throwing; any failure from the
     * network source's getVideoToken reaches the caller unchanged.
     */
    @Throws(Throwable::class)
    suspend fun getVideoToken(mediaResource: PLVVodMediaResource): PLVVodVideoTokenVO? {
        return networkDataSource.getVideoToken(mediaResource)
    }

    /**
     * The two launches run concurrently: one saves the data as JSON from PLVGsonUtil through the
     * elog local source, the other sends it over the network. coroutineScope suspends until both
     * finish; if one throws, the other is cancelled and the error is rethrown to the caller.
     */
    suspend fun sendElog(elogStatisticsData: PLVVodElogStatisticsData) = coroutineScope {
        launch {
            elogLocalDataSource.saveElog(PLVGsonUtil.toJson(elogStatisticsData))
        }
        launch {
            networkDataSource.sendElog(elogStatisticsData)
        }
    }

    suspend fun sendQosEvent(qosEventVO: PLVQosEventVO) {
        networkDataSource.sendQosEvent(qosEventVO)
    }

    suspend fun getPdxBytes(url: String) = networkDataSource.getPdxBytes(url)

    suspend fun deletePlayProgress(mediaResource: PLVVodMediaResource) {
        return localDataSource.deletePlayProgress(mediaResource)
    }

    /**
     * A null from the local source is passed straight back; it is up to callers to treat it as no
     * saved progress.
     */
    suspend fun getPlayProgress(mediaResource: PLVVodMediaResource): Long? {
        return localDataSource.getPlayProgress(mediaResource)
    }

    suspend fun updatePlayProgress(mediaResource: PLVVodMediaResource, progress: Long) {
        return localDataSource.updatePlayProgress(mediaResource, progress)
    }
}
