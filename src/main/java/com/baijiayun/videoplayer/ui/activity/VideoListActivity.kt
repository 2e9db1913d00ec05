/*
 * A vertically paged video feed in which a single BJYVideoView is moved into whichever item the
 * PagerSnapHelper settles on. The list arrives as JSON in the intent and is later replaced through
 * the CallbackManager callback; pull-to-refresh and load-more are only forwarded to the registered
 * listener. VideoItems are cached by videoId, both from every load the player performs and from
 * preloading one neighbour. Playing a cached video therefore skips a new lookup. initData must run
 * before initView, because initView scrolls to the intent position and hands the list to the
 * adapter.
 */
package com.baijiayun.videoplayer.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.bjyutils.kt.immersiveStatusBar
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityVideoListBinding
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoAdapter
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoViewHolder
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VideoListActivity : BaseActivity() {
    private val adapter by lazy { VideoAdapter() }
    /**
     * Created once and reused for every item, which is why it is detached and re-attached on each
     * page change.
     */
    private val videoView by lazy {
        BJYVideoView(this).apply {
            setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            setRenderType(0)
        }
    }
    private var binding: BjyPbActivityVideoListBinding? = null
    /**
     * Adapter position of the item that holds the player. -1 means none, so the next
     * playCurrentVideo call cannot return early.
     */
    private var currentPosition = -1
    private var videoInfoModels: ArrayList<VideoInfoModel> = arrayListOf()
    private val snapHelper by lazy { PagerSnapHelper() }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Keyed by videoId as a string, in both the load subscription and preloadVideo.
     */
    private var videoItemCache = hashMapOf<String, VideoItem>()
    private var videoInfoDisposable: Disposable? = null
    private var preloadDisposable: Disposable? = null
    /**
     * Taken from the sign of the latest onScrolled dy; it chooses which neighbour to preload.
     */
    private var isScrollingUp = false

    private fun initView() {

        videoView.initPlayer(bjyVideoPlayer)

        videoView.sendCustomEvent(-80049, BundlePool.obtain().also {
            it.putSerializable("videoConfig", videoPlayerConfig)
        })

        // Each fling settles on exactly one item, which findSnapView later returns as the page to
        // play.
        snapHelper.attachToRecyclerView(binding!!.recyclerView)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter
        // Every video info the player loads is cached, so returning to a page reuses it.
        bjyVideoPlayer.loadVideoInfoObservable.observeOn(AndroidSchedulers.mainThread()).subscribe {
            videoItemCache[it.videoId.toString()] = it
        }.also {
            videoInfoDisposable = it
        }
        // The item keeps showing its cover until the first frame actually renders.
        bjyVideoPlayer.addOnFirstFrameListener {
            hideCover()
        }
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Playback starts only once scrolling settles, so pages passed during a fling are
                // not started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCurrentVideo()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isScrollingUp = dy < 0
            }
        })
        videoView.setComponentEventListener { code, _ ->
            if (code == -80007) {
                // 退出播放
                finish()
            }
        }

        // The scroll is followed by a post so that items are laid out before findSnapView runs.
        // isForce is needed because currentPosition already equals this position and would
        // otherwise make playCurrentVideo return early.
        if (currentPosition != -1) {
            binding!!.recyclerView.scrollToPosition(currentPosition)
            binding!!.recyclerView.post {
                playCurrentVideo(true)
            }
        }
        adapter.setNewData(videoInfoModels)
        // finishRefresh is called right away; the new list arrives later through onDataChange.
        binding!!.refreshLayout.setOnRefreshListener {
            binding!!.refreshLayout.setNoMoreData(false)
            CallbackManager.getInstance().getOnVideoListRefreshListener()?.onRefresh()
            binding!!.refreshLayout.finishRefresh()
        }
        binding!!.refreshLayout.setOnLoadMoreListener {
            CallbackManager.getInstance().getOnVideoListRefreshListener()?.onLoadMore()
            binding!!.refreshLayout.finishLoadMore()
        }
        CallbackManager.getInstance().setOnVideoListCallback(object : CallbackManager.OnVideoListCallback {
            // Replaces the whole list, then resets currentPosition and forces playback on
            // whichever item is snapped after relayout.
            override fun onDataChange(videoInfoModelList: MutableList<VideoInfoModel>) {
                if (isDestroyed || isFinishing) return
                videoInfoModels.clear()
                videoInfoModels.addAll(videoInfoModelList)
                adapter.setNewData(videoInfoModels)
                currentPosition = -1
                binding!!.recyclerView.post {
                    playCurrentVideo(true)
                }
            }

            override fun onLoadNoMoreData() {
                if (isDestroyed || isFinishing) return
                binding!!.refreshLayout.setNoMoreData(true)
            }

        })
    }

    private fun hideCover() {
        // The snapped item is looked up when the runnable runs, so the cover hidden is the one on
        // the current page.
        binding!!.recyclerView.post {
            val itemView = snapHelper.findSnapView(layoutManager) ?: return@post
            (binding!!.recyclerView.getChildViewHolder(itemView) as VideoViewHolder).setCoverVisibility(View.GONE)
        }
    }

    private fun playCurrentVideo(isForce: Boolean = false) {
        // Returns when nothing is snapped. Without force, it also returns when the snapped page is
        // already playing.
        val playView = snapHelper.findSnapView(layoutManager) ?: return
        val position = binding!!.recyclerView.getChildAdapterPosition(playView)
        if (!isForce && currentPosition == position) {
            return
        }
        currentPosition = position
        if (bjyVideoPlayer.isPlaying) {
            bjyVideoPlayer.stop()
        }
        videoView.reset()
        val videoInfoModel = videoInfoModels[position]
        // On a cache hit the item is used directly. On a miss the id and token are passed, and the
        // player's load subscription then fills the cache.
        val videoItem = videoItemCache[videoInfoModel.videoId.toString()]
        if (null == videoItem) {
            videoView.setupOnlineVideoWithId(videoInfoModel.videoId, videoInfoModel.token)
        } else {
            videoView.setupOnlineVideoWithVideoItem(videoItem)
        }

        // Detaches the player from the previous page's container and attaches it to the snapped
        // page's container. The -1, -1 values mean MATCH_PARENT.
        removeViewFromParent(videoView)
        (binding!!.recyclerView.getChildViewHolder(playView) as VideoViewHolder).videoContainer.addView(videoView, FrameLayout.LayoutParams(-1, -1))
        if (videoInfoModels.size <= 1) return
        // 根据滑动方向预加载相邻的视频信息
        val needPreloadPosition = if (currentPosition == 0 || currentPosition == videoInfoModels.size - 1) {
            if (currentPosition == 0) 1 else currentPosition - 1
        } else if (!isScrollingUp) {
            currentPosition + 1
        } else {
            currentPosition - 1
        }
        val videoInfo = videoInfoModels[needPreloadPosition]
        preloadVideo(videoInfo)
    }

    private fun preloadVideo(videoInfoModel: VideoInfoModel) {
        // Already cached videos are not fetched again.
        if (null != videoItemCache[videoInfoModel.videoId.toString()]) return
        PlayerDataLoader.getInstance(this).getLoadVideoInfoObservable(videoInfoModel.videoId, videoInfoModel.token, "", true)
            .subscribe({
                videoItemCache[it.videoId.toString()] = it
            }, {
                // A failed preload is skipped; the video loads again when it is played.
            }).also {
                preloadDisposable = it
            }
    }

    private fun initData() {
        // The position defaults to 0 when the intent carries none.
        currentPosition = intent.getIntExtra("pb_room_video_position", 0)
        val json = intent.getStringExtra("pb_room_video_model_list")
        val type = object : TypeToken<List<VideoInfoModel>>() {}.type
        videoInfoModels = PBJsonUtils.gson.fromJson(json, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BJYPlayerSDK.isVideoList = true
        binding = BjyPbActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        window.immersiveStatusBar()
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(videoInfoDisposable)
        RxUtils.dispose(preloadDisposable)
        // Clearing the callback stops later list updates from reaching this finished activity.
        CallbackManager.getInstance().setOnVideoListCallback(null)
        videoView.onDestroy()
        binding = null
    }

}
