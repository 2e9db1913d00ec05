/*
 * Loads the playback details for this view model's id and exposes them to Compose, along with the
 * tab, playlist index and player state. prepare() fetches on the injected scope using the IO
 * dispatcher. A successful result fills videoInfo and replaces the title with the live subject,
 * and title reads that same state.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf

import norderio.videoplayer.ui.video.controls.VideoPlayerController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.TorlevoPlaybackResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.pref

class PloyvPlaybackViewModel : BasicViewModel() {
    private val _titleState = mutableStateOf("录播回放")
    /**
     * Resolved on first access, so the id is read only when prepare() or a caller first uses id.
     */
    private val lazyId by lazy { requireInt("id") }
    /**
     * Persisted flag, false by default; videoCellularEnabled reads and writes through it.
     */
    private val cellularPref = pref(false, "videoCellularEnabled")
    val id get() = lazyId

    var videoCellularEnabled by cellularPref
    val playIndex: MutableState<Int> = mutableStateOf(0)
    val scope: CoroutineScope = get()
    val client: UoocClient = get()
    var videoController by mutableStateOf<VideoPlayerController?>(null)
    val videoInfo: MutableState<TorlevoPlaybackResp?> = mutableStateOf(null)

    override val title: String
        get() = getTitleText()

    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val result = client.getTorlevoPlaybackInfo(id)
                if (result.isSuccessFul) {
                    videoInfo.value = result.data
                    // Falls back to the default title when data or its live part is null; on
                    // failure, videoInfo and the title stay unchanged.
                    setTitleText(result.data?.live?.subject ?: "录播回放")
                    println("videoInfo: $videoInfo")
                }
            }
        }
    }

    val categoryList: SnapshotStateList<String> = mutableStateListOf("回放简介", "视频列表")

    val categorySelected: MutableState<Int> = mutableStateOf(0)

    fun getTitleText(): String {
        return _titleState.value
    }

    fun setTitleText(text: String) {
        _titleState.value = text
    }
}
