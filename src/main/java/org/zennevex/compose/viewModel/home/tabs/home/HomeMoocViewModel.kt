/*
 * Loads the MOOC home tab's content into Compose snapshot state that the UI observes. prepare
 * launches a coroutine on the injected scope and fetches the index on the IO dispatcher. It
 * replaces the four recommendation lists, then fetches an advertisement into ielts. A failed index
 * response ends the coroutine before the advertisement is requested. The class also caches a
 * playing flag per video source, tracks whether the tab is in the foreground, and exposes a
 * cellular-playback flag through a preference delegate.
 */
package org.zennevex.compose.viewModel.home.tabs.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import norderio.videoplayer.ui.video.VideoSource

import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.ProcessorExcludeByScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.Advertisement
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.Pref
import org.zennevex.compose.utils.pref

@ModuleAssemble(type = AssembleType.Singleton)
@ProcessorExcludeByScreen
class HomeMoocViewModel : BasicStatelessViewModel() {

    /**
     * Both the scope and the client are resolved with get() when the instance is constructed, so
     * they must already be registered at that point.
     */
    val scope: CoroutineScope = get()
    val uoocClient: UoocClient = get()

    /**
     * The preference is created with default false under the key videoCellularEnabled, and
     * videoCellularEnabled reads and writes through it.
     */
    private val videoCellularPref: Pref<Boolean> = pref(false, "videoCellularEnabled")

    var videoCellularEnabled: Boolean by videoCellularPref

    /**
     * 是否位于前台
     */
    private val inForeground: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 记录播放状态
     */
    private val playingStates = mutableMapOf<VideoSource, MutableState<Boolean>>()

    /**
     * Only the first request for a source runs callback to seed the state. Later calls return the
     * same state object and ignore callback, so the first caller fixes the initial value.
     */
    fun isPlayingSetup(source: VideoSource, callback: () -> Boolean): MutableState<Boolean> {
        return if (!playingStates.contains(source)) {
            val state = mutableStateOf(callback())
            playingStates[source] = state
            state
        } else {
            playingStates[source]!!
        }
    }

    var isInForeground
        get() = inForeground.value
        set(value) {
            inForeground.value = value
        }

    val recommendNationalBoutique = mutableStateListOf<MoocIndex.RecommendNationalBoutique>()
    val recommendCredit = mutableStateListOf<MoocIndex.RecommendCredit>()
    val recommendHot = mutableStateListOf<MoocIndex.RecommendHot>()
    val ielts = mutableStateOf<Advertisement?>(null)
    val recommendGood = mutableStateListOf<MoocIndex.RecommendGood>()

    /**
     * The call returns before any data arrives, and the lists change later. Calling it again
     * re-fetches and replaces their contents.
     */
    override fun prepare() {
        scope.launch {
            val response = withContext(uoocDispatchers.io) {
                uoocClient.getMoocIndex()
            }
            // On failure nothing is cleared and the advertisement is not requested, so the
            // previous lists and ad remain.
            if (!response.isSuccessFul()) return@launch
            // Null data leaves the lists as they were. A null sublist becomes an empty list after
            // clearing.
            response.data?.let {
                recommendNationalBoutique.clear()
                recommendCredit.clear()
                recommendGood.clear()
                recommendHot.clear()

                recommendCredit.addAll(it.recommendCreditList ?: emptyList())
                recommendGood.addAll(it.recommendGoodList ?: emptyList())
                recommendHot.addAll(it.recommendHotList ?: emptyList())
                recommendNationalBoutique.addAll(it.recommendCountryList ?: emptyList())
            }
            val advertisementResponse = withContext(uoocDispatchers.io) {
                uoocClient.getAdvertisement()
            }
            // A failed advertisement response leaves ielts unchanged. A successful one overwrites
            // it with the response data.
            if(advertisementResponse.isSuccessFul()){
                ielts.value = advertisementResponse.data
            }
        }
    }

    override val title: String get() = "MOOC"
}
