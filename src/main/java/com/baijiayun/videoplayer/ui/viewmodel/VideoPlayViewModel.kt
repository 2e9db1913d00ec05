/*
 * Holds the state of a video playback screen. subscribe wires the player's video-info,
 * playing-time and seek-complete events into LiveData. When albumNo is set, it also loads the
 * album list and then the play token of one entry. Sign-in points from setSignModelList and the
 * visitor limit in visitorModel are checked on time ticks and seeks; when one is reached, the
 * player pauses and a dialog model is posted. albumNo must be set before subscribe for the album
 * load to run, and onCleared disposes the three Rx subscriptions.
 */
package com.baijiayun.videoplayer.ui.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.ui.bean.SignModel
import com.baijiayun.videoplayer.ui.bean.VisitorModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Collections

class VideoPlayViewModel : ViewModel() {
    //视频播放器
    private var player: IBJYVideoPlayer? = null

    //三方课件实体
    val tripartiteScreenLiveData = MutableLiveData<TripartiteScreen>()

    //当前播放器的播放事件
    val playingTimeLiveData = MutableLiveData<Int>()


    //底部签到
    //底部签到实体liveData数据
    val showSignDialog = MutableLiveData<SignModel>()
    //按时间点索引的底部签到数据
    private val signModelMap = HashMap<Int, SignModel>()


    //访客模式
    var visitorModel = VisitorModel()
    val showVisitorDialog = MutableLiveData<VisitorModel>()


    //已播放到的最大时间
    var cacheTime = -1

    //分集数据
    //分集编号，不为空则是分集视频
    var albumNo: String? = null
    val albumError = MutableLiveData<Unit>()
    val albumInfoModelList = ArrayList<AlbumInfoModel>()
    /**
     * Wrapped with modulo over the loaded list size. For example, index 5 with 3 albums selects
     * entry 2.
     */
    var defaultAlbumIndex = 0

    /**
     * 选集视频切换liveData
     */
    val videoItemLiveData  = MutableLiveData<VideoItem>()



    private var playInfoDisposable: Disposable? = null    //分集获取playInfo订阅事件
    private var tripartiteDisposable: Disposable? = null  //三分屏事件
    private var albumInfoDisposable: Disposable? = null   //视频列表请求订阅事件

    override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(tripartiteDisposable)
        RxUtils.dispose(albumInfoDisposable)
        RxUtils.dispose(playInfoDisposable)
    }

    /**
     * The player is kept so that onSign and seek can reach it later. isVideoPlayTriple only gates
     * the three-screen branch; videoItemLiveData is posted for every loaded video either way.
     */
    fun subscribe(context: Context, player: IBJYVideoPlayer, isVideoPlayTriple: Boolean = true) {

        this.player = player

        //监听视频加载完毕事件
        player.loadVideoInfoObservable
                .map {
                    // Set before the filters, so every video item reaches observers even when it
                    // has no three-screen data.
                    videoItemLiveData.value = it
                    return@map it
                }
                .filter { isVideoPlayTriple }
                .filter { it.tripartiteScreen != null }
                .map {
                    //排序 三方数据
                    if (it.tripartiteScreen.txt.content.isNotEmpty()) {
                        // Text entries are sorted in place by ascending time. For example, times
                        // 50, 10, 30 become 10, 30, 50.
                        val resultList = it.tripartiteScreen.txt.content
                        Collections.sort(
                            resultList
                        ) { o1, o2 -> o1.time - o2.time }
                    }
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    tripartiteScreenLiveData.value = it.tripartiteScreen
                }.apply {
                    tripartiteDisposable = this
                }



        //播放器播放时间更新事件
        player.addOnPlayingTimeChangeListener { currentPosition, total ->
            if (cacheTime < currentPosition) {
                // Only moves forward, so later ticks at smaller positions leave it unchanged.
                cacheTime = currentPosition
            }
            //检查底部签到数据
            if (signModelMap.isNotEmpty()) {
                //寻找符合的时间点，寻找到后停止当前视频并弹出签到框
                val containsTime = signModelMap.containsKey(currentPosition)
                // Requires an exact second match. A tick that skips over a key never triggers it;
                // the seek listener covers jumps.
                if (containsTime) {
                    showSignDialog.value = signModelMap[currentPosition]
                    //暂停播放
                    player.pause()
                }
            }

            //校验游客时间
            if(visitorModel.seconds==currentPosition){
                showVisitorDialog.value = visitorModel
                player.pause()
                // Setting it to Int.MAX_VALUE makes both listeners ignore the limit from now on,
                // so the dialog fires once.
                visitorModel.seconds = Int.MAX_VALUE
            }

            playingTimeLiveData.value = currentPosition
        }

        //播放器seek完成事件
        player.addOnSeekCompleteListener { last, current ->
            playingTimeLiveData.value = current
            if (signModelMap.isNotEmpty()) {
                //寻找在当前时间之前的不包含在内的事件签到数据，用于直接弹出pop
                var hasFirst = false
                var tempElement: Int? = null
                var lastTime = last
                // Keys are walked in ascending order, and the first key strictly between the old
                // and new positions wins. With points at 30 and 60, a seek from 10 to 90 shows 30,
                // seeks back to 30 and pauses. A seek from 40 to 90 shows 60.
                loop@ for (element in signModelMap.keys.sorted()) {//第一个包含即可
                    when {
                        //表示先前可能会有遗漏的签到项目
                        !hasFirst && lastTime < element && element < current -> {
                            //弹出签到框
                            showSignDialog.value = signModelMap[element]
                            //跳转进度
                            player.seek(element)
                            //暂停播放
                            player.pause()
                            //第一个包含标记
                            hasFirst = true
                            break@loop
                        }
                        hasFirst -> break@loop
                    }

                }

            }

            //校验游客时间
            if(visitorModel.seconds<=current){
                // Unlike the tick check, this uses <=, so jumping past the limit also triggers it.
                // The player is then sent back to the limit and paused.
                showVisitorDialog.value = visitorModel
                player.seek(visitorModel.seconds)
                player.pause()
                visitorModel.seconds = Int.MAX_VALUE
            }

        }

        //开始获取视频信息列表
        if (!TextUtils.isEmpty(albumNo)) {
            PlayerDataLoader.getInstance(context)
                .getObservableOfAlbumInfoVideoList(albumNo!!)
                .subscribe({
                    if (it.isEmpty()) {
                        //通知分集数据错误
                        albumError.value = Unit
                    } else {
                        albumInfoModelList.clear()
                        albumInfoModelList.addAll(it)
                        // updateToken true makes the result post albumReady instead of
                        // albumUpdate, marking the first load.
                        getPlayInfoByAlbum(
                            context,
                            albumNo!!,
                            it[defaultAlbumIndex % it.size].videoUnique.toString(),
                            true
                        )
                    }
                }, {
                    albumError.value = Unit
                }).apply {
                    albumInfoDisposable = this
                }
        }
    }


    fun getPlayInfoByAlbum(
        context: Context,
        albumNo: String,
        vid: String,
        updateToken: Boolean = false
    ) {
        // Each call replaces the stored disposable, so onCleared only disposes the most recent
        // request.
        playInfoDisposable = PlayerDataLoader.getInstance(context)
            .getObservableOfPlayInfoByAlbum(albumNo, vid)
            .subscribe({
                //更新数据
                for (item in albumInfoModelList) {
                    // Matches the returned videoId against each entry's videoUnique. Only the
                    // first match gets the new token, and nothing is posted when none matches.
                    if (item.videoUnique != it.videoId) {
                        continue
                    }
                    item.playerToken = it.playerToken
                    if (updateToken) {
                        albumReady.value = Unit
                    } else {
                        albumUpdate.value = Unit
                    }
                    break
                }
            }, {
                albumError.value = Unit
            })
    }


    /**
     * 处理签到弹框消失
     */
    fun onSign(signContent: SignModel) {
        // Removing the key stops this point from firing again on later ticks or seeks before
        // playback resumes.
        signModelMap.remove(signContent.seconds)
        player?.play()
    }

    /**
     * 播放器接口外调
     */
    fun seek(time: Int) {
        player?.seek(time)
    }

    fun setSignModelList(signModelList: List<SignModel>) {
        if (signModelList.isNotEmpty()) {
            //排序
            Collections.sort(signModelList) { o1, o2 -> o1.seconds - o2.seconds }
            for (temp in signModelList) {
                // Entries are keyed by seconds, so of two points at the same second, the later one
                // in sorted order replaces the earlier.
                signModelMap[temp.seconds] = temp
            }
        }
    }



    /**
     * albumReady fires after the initial album token arrives; albumUpdate fires after later
     * getPlayInfoByAlbum calls made with updateToken false.
     */
    val albumReady = MutableLiveData<Unit>()
    val albumUpdate = MutableLiveData<Unit>()


}
