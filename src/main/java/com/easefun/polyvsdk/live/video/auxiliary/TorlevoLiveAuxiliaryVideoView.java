/*
 * Shows one pre-roll advert, an image or a video, for a live channel, then hides the view and
 * reports the end. setData stores the channel and resets the play state, and playNext makes the
 * view visible and runs playAdvert, which picks a branch or stops. An image starts a one-second
 * countdown at once, while a video starts it only when the ijkplayer prepared callback fires. At
 * zero the countdown handler calls playAdvert again, which now sees STATE_AD and ends through
 * stopAuxiliary. Player listeners are installed on the base view internally, and the public
 * listener setters and getMediaPlayer are disabled.
 */
package com.easefun.polyvsdk.live.video.auxiliary;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.easefun.polyvsdk.live.TorlevoLiveLogReporter;
import com.easefun.polyvsdk.live.TorlevoLiveSDKUtil;
import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播中贴片广告广告播放器，主要用于直播的贴片播放，仅支持图片和视频格式
 */
public class TorlevoLiveAuxiliaryVideoView extends BaseVideoView implements
		ITorlevoLiveAuxiliaryVideoView {
	// <editor-fold defaultstate="collapsed" desc="变量">
	private static final String TAG = TorlevoLiveAuxiliaryVideoView.class.toString();
	//直播间贴片的倒计时消息
	private static final int MSG_COUNT_DOWN = 1;
	//播放状态：普通播放状态（默认状态）
	private static final int STATE_NORMAL = 1;
	//播放状态：播放贴片中（配合贴片开关，为打开贴片才会有的状态）
	private static final int STATE_AD = STATE_NORMAL + 1;
	//上下文
	private Context context = null;
	//播放id，主要用于log的统计
	private String playId = "";
	//直播频道信息
	private PolyvLiveChannelVO channelVO = null;
	//加载中视图
	private View playerBufferingIndicator = null;

	//是否开启提醒
	private boolean openRemind = false;
	//提醒时间，秒
	private int remindTime = 0;
	//是否已回调提醒，提醒只需要一次机会
	private boolean remindCallbackCalled = false;
	//贴片开关
	private boolean openAd = false;
	//是否暂停，暂停时贴片倒计时不递减
	private volatile boolean paused = false;
	//是否正在播放，包括贴片，正片
	private boolean running = false;
	//是否正在缓冲贴片
	private boolean buffering = false;
	//贴片倒计时读秒
	private int adCountDownNum = 0;
	//播放点位
	private int playedOffset = 0;
	//视频贴片开始加载的时间
	private long adStartTime = 0;
	//贴片的播放状态
	private int playState = STATE_NORMAL;
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="构造函数">
	public TorlevoLiveAuxiliaryVideoView(Context context) {
		this(context, null);
	}

	public TorlevoLiveAuxiliaryVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TorlevoLiveAuxiliaryVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The surface view is created here and attached both ways, so the base view can render
		// into it before init runs.
		RenderSurfaceView renderSurfaceView = new RenderSurfaceView(context, attrs, defStyleAttr);
		renderSurfaceView.attachVideoView(this);
		addView(renderSurfaceView);
		init(context, renderSurfaceView);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TorlevoLiveAuxiliaryVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		RenderSurfaceView renderSurfaceView = new RenderSurfaceView(context, attrs, defStyleAttr, defStyleRes);
		renderSurfaceView.attachVideoView(this);
		addView(renderSurfaceView);
		init(context, renderSurfaceView);
	}

	/**
	 * 初始化
	 */
	private void init(Context context, IRenderView renderView) {
		this.context = context;
		initITorlevoAdvertIjkVideoView(renderView);
		setRender(2);
		//加载ijk库
		IjkMediaPlayer.loadLibrariesOnce(null);
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");
	}

	// </editor-fold>

	/**
	 * 设置视频信息，传null即可结束广告播放
	 *
	 * @param channelVO 直播频道信息
	 */
	@Override
	public void setData(PolyvLiveChannelVO channelVO) {
		setData(channelVO, 0);
	}

	/**
	 * 设置视频信息，传null即可结束广告播放
	 *
	 * @param channelVO 直播频道信息
	 * @param playedOffset  播放位置
	 */
	@Override
	public void setData(PolyvLiveChannelVO channelVO, int playedOffset) {
		// Resetting playState to STATE_NORMAL lets the next playAdvert show an advert again, and a
		// null channel makes playAdvert stop at once.
		this.channelVO = channelVO;
		playState = STATE_NORMAL;
		this.playedOffset = playedOffset;
		remindTime = remindTime < 0 ? 0 : remindTime;
		// Clearing the flag lets the remind callback fire again for the new data.
		remindCallbackCalled = false;
	}

	@Override
	public void playNext() {
		// View changes are posted to the handler's thread, because playNext is also reached from
		// player error and completion callbacks.
		handler.post(new Runnable() {
			@Override
			public void run() {
				setVisibility(View.VISIBLE);
			}
		});
		buffering = false;
		running = true;
		playAdvert();
	}

	/**
	 * 播放贴片，视频贴片的倒计时在准备完成后开始
	 */
	private void playAdvert() {
		if (channelVO == null) {
			Log.e(TAG, "before action torlevoVideoVO is null");
			stopAuxiliary();
			return;
		}
		// Releasing first also removes any pending countdown message, so an earlier countdown
		// cannot tick into the new advert.
		release();
		clearUri();
		handler.post(new Runnable() {

			@Override
			public void run() {
				setRender(2);
			}
		});

		// The first call after setData passes this check and moves to STATE_AD; the call made when
		// the countdown or the video ends sees STATE_AD and stops. A NONE type or a closed ad
		// switch stops at once.
		if (playState >= STATE_AD || channelVO.getAdvertType() == PolyvLiveChannelVO.AdvertType.NONE || !openAd) {
			stopAuxiliary();
		} else {
			// Set before choosing a branch, so every later return into playAdvert ends the advert.
			playState = STATE_AD;
			if (channelVO.getAdvertType() == PolyvLiveChannelVO.AdvertType.IMAGE) {
				if (TorlevoLiveSDKUtil.isImageUrl(channelVO.getAdvertImage())) {
					TorlevoLiveLogReporter.sendViewLog(playId, channelVO.getUserId(),
							String.valueOf(channelVO.getChannelId()),
							channelVO.getAdvertImage(), playedOffset,
							channelVO.getAdvertDuration(), "",
							TorlevoLiveLogReporter.getReportParam());
					if (renderView == null) {
						stopAuxiliary();
					} else {
						if (isPlaying()) {
							stopPlayback();
						}
						clearSurface();
						// The view only clears its surface; the advert data is handed to the out
						// listener for display.
						callOnAdvertisementOutListenerOut(createAdMatter());
						startAdCountDown(channelVO.getAdvertDuration());
					}
				} else {
					stopAuxiliary();
				}
			} else if (channelVO.getAdvertType() == PolyvLiveChannelVO.AdvertType.FLV) {
				if (TorlevoLiveSDKUtil.isVideoUrl(channelVO.getAdvertFlvUrl())) {
					// The load start is recorded so onPrepared can report how long the video took
					// to become ready.
					adStartTime = System.currentTimeMillis();
					clearSurface();
					setPlayerBufferingViewVisibility(View.VISIBLE);
					// No countdown starts here; it begins in preparedListener once playback has
					// started.
					setVideoURIFromSelf(channelVO.getAdvertFlvUrl());
				} else {
					stopAuxiliary();
				}
			} else {
				stopAuxiliary();
			}
		}
	}

	@Override
	public void runPauseAdvert() {
		if (channelVO == null) {
			return;
		}
	}

	@Override
	public void hide() {
		setPlayerBufferingViewVisibility(View.GONE);
		handler.post(new Runnable() {

			@Override
			public void run() {
				setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 开始贴片倒计时
	 */
	private void startAdCountDown(int adCountDownNum) {
		// Unpausing and removing queued ticks keep exactly one countdown chain running at the full
		// duration.
		paused = false;
		this.adCountDownNum = adCountDownNum;
		callOnAdvertisementCountDownListenerCountDown(this.adCountDownNum);
		handler.removeMessages(MSG_COUNT_DOWN);
		handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
	}

	/**
	 * 停止贴片播放并隐藏
	 */
	private void stopAuxiliary() {
		running = false;
		setPlayerBufferingViewVisibility(View.GONE);
		handler.post(new Runnable() {
			@Override
			public void run() {
				setVisibility(View.GONE);
			}
		});
		// Tells the end listener whether the remind callback already fired for this advert.
		callOnAuxiliaryPlayEndListener(remindCallbackCalled);
	}

	/**
	 * 清屏
	 */
	private void clearSurface() {
		if (getSurfaceHolder() != null) {
			Canvas canvas = null;
			try {
				// lockCanvas can throw, or return null while the surface is not ready; either case
				// skips the clearing.
				canvas = getSurfaceHolder().lockCanvas();
			} catch (Exception e) {
				Log.e(TAG, TorlevoLiveSDKUtil.getExceptionFullMessage(e, -1));
			}
			if (canvas != null) {
				// CLEAR mode wipes the pixels to transparent, removing the last frame of an
				// earlier video.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				getSurfaceHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * 设置播放缓冲视图可见性
	 *
	 * @param visibility
	 */
	private void setPlayerBufferingViewVisibility(final int visibility) {
		if (playerBufferingIndicator != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again inside the runnable, because destroy may null the view before
					// the post runs.
					if (playerBufferingIndicator != null) {
						playerBufferingIndicator.setVisibility(visibility);
					}
				}
			});
		}
	}

	// <editor-fold defaultstate="collapsed" desc="set方法">

	@Override
	public void setPlayId(String playId) {
		this.playId = playId;
	}

	/**
	 * 设置是否需要提醒
	 *
	 * @param openRemind 是否打开提醒
	 * @param remindTime 提醒时间（秒）
	 */
	@Override
	public void setOpenRemind(boolean openRemind, int remindTime) {
		this.openRemind = openRemind;
		// A negative time becomes 0, which turns the remind off, since the handler needs
		// remindTime above 0.
		this.remindTime = remindTime < 0 ? 0 : remindTime;
	}

	/**
	 * 打开贴片
	 *
	 * @param openAd
	 */
	@Override
	public void setOpenAd(boolean openAd) {
		this.openAd = openAd;
	}

	/**
	 * 设置缓冲视图
	 *
	 * @param playerBufferingIndicator
	 */
	@Override
	public void setPlayerBufferingIndicator(View playerBufferingIndicator) {
		this.playerBufferingIndicator = playerBufferingIndicator;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void setVideoPath(String videoPath) {
		setVideoURI(Uri.parse(videoPath));
	}

	@Override
	public void setVideoURI(Uri uri) {
		setVideoURIFromSelf(uri);
	}

	private void setVideoURIFromSelf(String videoPath) {
		setVideoURIFromSelf(Uri.parse(videoPath));
	}

	/**
	 * The player listeners go to the base view, since this class's own setters ignore callers; the
	 * URI is set on the handler's thread.
	 */
	private void setVideoURIFromSelf(final Uri uri) {
		super.setOnCompletionListener(completionListener);
		super.setOnPreparedListener(preparedListener);
		super.setOnErrorListener(errorListener);
		super.setOnInfoListener(infoListener);
		handler.post(new Runnable() {

			@Override
			public void run() {
				TorlevoLiveAuxiliaryVideoView.super.setVideoURI(uri);
			}
		});
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="ijkPlayer回调">
	@Override
	public void start() {
		startPlayback();
	}

	/**
	 * Returns false when not in a playback state or when starting throws; in the latter case
	 * playNext ends the advert, and onPrepared then skips the countdown.
	 */
	private boolean startPlayback() {
		paused = false;
		if (isInPlaybackStateForwarding()) {
			try {
				super.start();
			} catch (Exception e) {
				playNext();
				return false;
			}
			callOnVideoPlayListener();
			return true;
		}
		return false;
	}

	@Override
	public void pause() {
		super.pause();
		paused = true;
		callOnVideoPauseListener();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_COUNT_DOWN) {
				Log.d(TAG, "adCountDownNum = " + adCountDownNum);
				// While paused the chain keeps polling every second without changing the count.
				if (paused) {
					handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
					return;
				}

				//判断是否需要提醒，先判断是否发生过提醒
				if (remindTime > 0 && adCountDownNum <= remindTime && openRemind && !remindCallbackCalled) {
					remindCallbackCalled = true;
					callOnRemindCallbackListener();
				}

				// Worked trace for a duration of 3: startAdCountDown reports 3, then the ticks
				// report 3, 2, 1 a second apart, and the fourth tick sees 0 and ends, about four
				// seconds in all.
				if (adCountDownNum > 0) {
					callOnAdvertisementCountDownListenerCountDown(adCountDownNum);
					adCountDownNum--;
					handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
				} else {
					//贴片结束 倒计时结束 回调结束了 处理后续事务
					PolyvLiveChannelVO.ADMatter matter = createAdMatter();
					callOnAdvertisementCountDownListenerEnd(matter);
					// Re-entering playAdvert in STATE_AD reaches stopAuxiliary, which hides the
					// view and fires the end listener.
					if (playState == STATE_AD) {
						playAdvert();
					}
				}

			}
		}
	};

	// <editor-fold defaultstate="collapsed" desc="ijkPlayer回调">
	private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(IMediaPlayer _player) {
			TorlevoLiveAuxiliaryVideoView.super.getMediaPlayer().setOnSeekCompleteListener(seekCompleteListener);
			TorlevoLiveAuxiliaryVideoView.super.getMediaPlayer().setOnVideoSizeChangedListener(videoSizeChangedListener);
			setPlayerBufferingViewVisibility(View.GONE);
			if (!startPlayback()) {
				return;
			}

			if (playState == STATE_AD) {
				// Load time in milliseconds plus the played offset; a video ready 800 ms after
				// adStartTime with offset 0 reports 800.
				int currentDuring = (int) (System.currentTimeMillis() - adStartTime) + playedOffset;
				TorlevoLiveLogReporter.sendViewLog(playId, channelVO.getUserId(), String.valueOf(channelVO.getChannelId()),
						channelVO.getAdvertFlvUrl(), currentDuring, channelVO.getAdvertDuration(), "", TorlevoLiveLogReporter.getReportParam());
				startAdCountDown(channelVO.getAdvertDuration());
			}

			callOnPreparedListener();
		}
	};

	private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(IMediaPlayer _player) {
			// A video that finishes before its countdown drops the pending ticks, so the end is
			// not reported twice.
			handler.removeMessages(MSG_COUNT_DOWN);
			//贴片结束 倒计时结束 回调结束了 处理后续事务
			PolyvLiveChannelVO.ADMatter matter = createAdMatter();
			callOnAdvertisementCountDownListenerEnd(matter);
			callOnCompletionListener();
			// playNext goes into playAdvert, which in STATE_AD stops the auxiliary view.
			playNext();
		}
	};

	private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(IMediaPlayer _player, int arg1, int arg2) {

			callOnErrorListener(arg1, arg2);
			// The error log and the countdown end are reported only while an advert is playing;
			// playNext then ends the playback.
			if (playState == STATE_AD) {
				TorlevoLiveLogReporter.sendErrorLog(playId, channelVO.getUserId(), String.valueOf(channelVO.getChannelId()),
						"video_type_play_ad_error",
						String.format("video is null impl_err:%d framework_err:%d", arg2, arg1),
						"", _player.getDataSource(), "", TorlevoLiveLogReporter.getReportParam());

				handler.removeMessages(MSG_COUNT_DOWN);
				PolyvLiveChannelVO.ADMatter matter = createAdMatter();
				callOnAdvertisementCountDownListenerEnd(matter);
			}
			playNext();
			return true;
		}
	};

	private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(IMediaPlayer _player, int arg1, int arg2) {
			callOnInfoListener(arg1, arg2);
			// super.getMediaPlayer is checked because this class's own getMediaPlayer always
			// returns null.
			if (TorlevoLiveAuxiliaryVideoView.super.getMediaPlayer() == null) {
				return true;
			}

			if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
				buffering = true;
				setPlayerBufferingViewVisibility(View.VISIBLE);
			} else if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
				buffering = false;
				setPlayerBufferingViewVisibility(View.GONE);
			}
			return true;
		}
	};

	private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(IMediaPlayer _player) {
			callOnSeekCompleteListener();
		}
	};

	private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
									   int sar_num, int sar_den) {
			callOnVideoSizeChangedListener(width, height, sar_num, sar_den);
		}
	};
	// </editor-fold>

	private PolyvLiveChannelVO.ADMatter createAdMatter() {
		// Builds the advert data from the current channel, so channelVO must not be null; several
		// fields are fixed constants.
		PolyvLiveChannelVO.ADMatter matter = new PolyvLiveChannelVO.ADMatter(channelVO.getAdvertHref(),
				channelVO.getAdvertHeight(),
				"",
				0,
				channelVO.getAdvertWidth(),
				0L,
				"1",
				channelVO.getAdvertImage(),
				channelVO.getAdvertDuration());
		matter.setHeadAdvertShowUrl(channelVO.getHeadAdvertShowUrl());
		matter.setHeadAdvertClickUrl(channelVO.getHeadAdvertClickUrl());
		matter.setStopAdvertClickUrl(channelVO.getStopAdvertClickUrl());
		matter.setStopAdvertShowUrl(channelVO.getStopAdvertShowUrl());
		return matter;
	}

	// <editor-fold defaultstate="collapsed" desc="触摸事件">
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clicks are reported only during an advert in a playback state; returning false leaves
		// the touch unconsumed.
		if (isInPlaybackStateForwarding() && playState == STATE_AD) {
			callOnAdvertisementOutListenerClick(createAdMatter());
		}
		return false;
	}
	// </editor-fold>

	@Override
	public void release() {
		release(true);
	}

	@Override
	public void release(boolean isUserRelease) {
		// The surface is cleared and countdown ticks removed after the player is released, so no
		// stale frame or tick remains.
		super.release(isUserRelease);
		clearSurface();
		if (handler != null) {
			handler.removeMessages(MSG_COUNT_DOWN);
		}
	}

	@Override
	public void destroy() {
		// After destroy the channel is null, so a later playNext goes straight to stopAuxiliary.
		release();
		clearListener();
		context = null;
		channelVO = null;
		playerBufferingIndicator = null;
		playState = STATE_NORMAL;
		IjkMediaPlayer.native_profileEnd();
	}

	/**
	 * 以下IMediaPlayer相关方法，此播放器使用者禁止使用
	 */
	@Deprecated
	@Override
	public IMediaPlayer getMediaPlayer() {
		// Hides the player from callers; internal code reaches it through super.getMediaPlayer.
		return null;
	}

	@Deprecated
	@Override
	public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
	}

	@Deprecated
	@Override
	public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
	}

	@Deprecated
	@Override
	public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
	}

	@Deprecated
	@Override
	public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
	}
	// </editor-fold>

}
