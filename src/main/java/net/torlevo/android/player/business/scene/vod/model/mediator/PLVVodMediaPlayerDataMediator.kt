/*
 * Holds the shared state of one VOD playback, such as the current media resource, video JSON,
 * token, play id, data source and route and bitrate lists, along with function hooks that the
 * owning player assigns. Other components read and write these plain fields directly, and the
 * mediator combines them into elog statistics and QoS event payloads. Its LiveData and event
 * properties are not stored here. Each access looks them up on businessListenerRegistry, so they
 * stay null until that registry is assigned.
 */
package net.torlevo.android.player.business.scene.vod.model.mediator

import com.pelrinex.foundationsdk.component.livedata.asMutable
import androidx.lifecycle.MutableLiveData

import com.pelrinex.foundationsdk.component.event.PLVMutableEvent
import com.pelrinex.foundationsdk.component.event.asMutable
import com.pelrinex.foundationsdk.utils.PLVGsonUtil

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVQosEventVO
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMainAccountAuthentication
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.listener.IPLVMediaPlayerBusinessListenerRegistry
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodElogStatisticsData
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOptionStorage
import net.torlevo.android.player.core.api.vo.PLVVodMediaDataSource

internal class PLVVodMediaPlayerDataMediator {

    /**
     * Source of every LiveData and event property at the end of the class. While it is null, all
     * of them return null.
     */
    var businessListenerRegistry: IPLVMediaPlayerBusinessListenerRegistry? = null

    var stateListenerRegistry: IPLVMediaPlayerStateListenerRegistry? = null

    var eventListenerRegistry: IPLVMediaPlayerEventListenerRegistry? = null

    var currentMediaResource: PLVVodMediaResource? = null

    var currentVideoJson: PLVVodVideoJsonVO? = null

    var currentVideoToken: PLVVodVideoTokenVO? = null

    var currentPlayId: String? = null

    var currentDataSource: PLVVodMediaDataSource? = null

    var currentMediaRoute: PLVMediaRoute? = null

    var currentSupportMediaBitRates: List<PLVMediaBitRate>? = null

    var currentSupportMediaRoutes: List<PLVMediaRoute>? = null

    /**
     * This hook and the nullable hooks after it stay null until assigned, so calls go through
     * ?.invoke(), as createBasicElogStatisticsData does with getPlayerOptions.
     */
    var getTrafficByteCount: (() -> Long)? = null

    var getMediaTrackInfo: (() -> List<PLVMediaTrackInfo>)? = null

    var getStartTraceContent: (() -> String?)? = null

    /**
     * Unlike the other hooks, this one is non-null and answers false until it is replaced.
     */
    var isAutoContinueEnable: () -> Boolean = { false }

    var getPlayerOptions: (() -> PLVMediaPlayerOptionStorage)? = null

    /**
     * Serializes the player options as a JSON list of type/name/value entries.
     */
    fun playerOptionsToJson(storage: PLVMediaPlayerOptionStorage): String {
        val optionValues = storage.values
        val optionList = optionValues.map {
            // Each stored value becomes one entry. Two stored values give a JSON array of two
            // objects, each with the keys type, name and value.
            mapOf("type" to it.option.category.type, "name" to it.option.key, "value" to it.value)
        }
        return PLVGsonUtil.toJson(optionList)
    }

    fun createBasicElogStatisticsData(): PLVVodElogStatisticsData {
        // bitrate falls back to 0 when the registry or its current bitrate is missing. userId2 is
        // set only when the authentication is a PLVVodMainAccountAuthentication and is null
        // otherwise. event and errorCode start as null.
        return PLVVodElogStatisticsData(
            bitrate = currentMediaBitRateLiveData?.value?.index ?: 0,
            videoId = currentMediaResource?.videoId,
            event = null,
            errorCode = null,
            playId = currentPlayId,
            userId2 = (currentMediaResource?.authentication as? PLVVodMainAccountAuthentication)?.userId,
            viewerId = currentMediaResource?.viewerParam?.viewerId,
            viewerName = currentMediaResource?.viewerParam?.viewerName,
        ).apply {
            // The log text fields start empty, and playerParam stays null when no getPlayerOptions
            // hook is set.
            logFile.information = ""
            logFile.exception = ""
            logFile.playerParam = getPlayerOptions?.invoke()?.let { playerOptionsToJson(it) }
        }

    }

    fun createBasicQosEvent(): PLVQosEventVO {
        // Every missing value becomes an empty string, so the event holds no nulls. currentPlayId
        // fills both playId and sessionId, domain is the data source URL, param1 is the viewer id
        // and param2 is a fixed SDK label. type is left empty here.
        return PLVQosEventVO(
            playId = currentPlayId ?: "",
            userId = (currentMediaResource?.authentication as? PLVVodMainAccountAuthentication)?.userId ?: "",
            videoId = currentMediaResource?.videoId ?: "",
            sessionId = currentPlayId ?: "",
            domain = currentDataSource?.url ?: "",
            param1 = currentMediaResource?.viewerParam?.viewerId ?: "",
            param2 = "torlevo-android-media-player-sdk2.0.1-20231207",
            type = ""
        )
    }

    /**
     * Each getter re-reads businessListenerRegistry, so a registry swapped in later is picked up
     * on the next access and no reference is cached.
     */
    val mediaResourceLiveData: MutableLiveData<PLVMediaResource?>?
        get() = businessListenerRegistry?.currentMediaResource?.let { it.asMutable() }

    val currentMediaBitRateLiveData: MutableLiveData<PLVMediaBitRate?>?
        get() = businessListenerRegistry?.currentMediaBitRate?.let { it.asMutable() }

    val currentMediaRouteLiveData: MutableLiveData<PLVMediaRoute?>?
        get() = businessListenerRegistry?.currentMediaRoute?.let { it.asMutable() }

    val currentMediaOutputMode: MutableLiveData<PLVMediaOutputMode?>?
        get() = businessListenerRegistry?.currentMediaOutputMode?.let { it.asMutable() }

    val supportMediaRoutesLiveData: MutableLiveData<List<PLVMediaRoute>>?
        get() = businessListenerRegistry?.supportMediaRoutes?.let { it.asMutable() }

    val supportMediaBitRatesLiveData: MutableLiveData<List<PLVMediaBitRate>>?
        get() = businessListenerRegistry?.supportMediaBitRates?.let { it.asMutable() }

    val supportMediaOutputMode: MutableLiveData<List<PLVMediaOutputMode>>?
        get() = businessListenerRegistry?.supportMediaOutputModes?.let { it.asMutable() }

    val videoJsonLiveData: MutableLiveData<PLVVodVideoJsonVO?>?
        get() = businessListenerRegistry?.vodVideoJson?.let { it.asMutable() }

    val onBusinessErrorEvent: PLVMutableEvent<PLVMediaPlayerBusinessError?>?
        get() = businessListenerRegistry?.onBusinessErrorEvent?.asMutable()
}
