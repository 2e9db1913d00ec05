/*
 * Shows slide pages on a SurfaceView during a live broadcast or a playback, draws whiteboard
 * lines, shapes and text over each page, and swaps this view with the video view between their two
 * containers. In live mode, events from the chat manager's PPT data listener drive page switches,
 * drawing edits, screen-share swaps and camera-state callbacks. In playback mode, a scheduled task
 * polls the player position and picks the latest page event at or before it. Page image URLs are
 * fetched per autoId and then loaded through requestManager; drawPageLock lets one load run at a
 * time, and later requests wait in onWaitSliceControls. One of the two initParams overloads must
 * run before most other calls, because many methods use mChatManager or the video views without a
 * null check.
 */
package com.easefun.polyvsdk.live.chat;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.easefun.polyvsdk.ijk.widget.media.IRenderView;
import com.easefun.polyvsdk.ijk.widget.media.SurfaceRenderView;
import com.easefun.polyvsdk.live.TorlevoLivePlayerScreenSize;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceControl;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceDraw;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceID;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceOpen;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceParent;
import com.easefun.polyvsdk.live.chat.ppt.PolyvLiveOnSliceStart;
import com.easefun.polyvsdk.live.chat.ppt.api.TorlevoLiveOneJson;
import com.easefun.polyvsdk.live.chat.ppt.api.TorlevoLivePPTContent;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLiveOneJsonEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLivePPTContentEntity;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLiveOneJsonListener;
import com.easefun.polyvsdk.live.chat.ppt.api.listener.PolyvLivePPTContentListener;
import com.easefun.polyvsdk.live.video.TorlevoLiveVideoView;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuSurfaceView;
import master.flame.danmaku.ui.widget.DanmakuTextureView;
import master.flame.danmaku.ui.widget.DanmakuView;

import unnamed.aaj;
import unnamed.aal;
import unnamed.aam;
import unnamed.abo;
import unnamed.agz;
import unnamed.ahs;

/**
 * The view paints only through its SurfaceHolder canvas and never through onDraw. Layout moves
 * rely on the z-order flag being set while this view is detached from its parent.
 */
public class TorlevoLiveSurfaceView extends SurfaceView implements SurfaceHolder.Callback, ITorlevoLiveInnerPPTView, ITorlevoLivePPTView {

    /**
     * A value of -1 means no margin has been saved by videoViewPPTLiveLayoutChange;
     * onConfigurationChanged and videoViewPPTLiveLayoutResume check for that value.
     */
    private int layoutChange_left = -1;
    private int layoutChange_top = -1;
    /**
     * Margins of the movable container saved on the switch to landscape, so they can be restored
     * when the screen returns to portrait.
     */
    private int portrait_left = 0;
    private int portrait_top = 0;

    private SurfaceHolder mHolder;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructed
     * the view. Every listener callback and layout change in this class is posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Set by the first surfaceCreated and never cleared. It decides whether login can start at
     * once, and the playback poller does nothing until it is set.
     */
    private boolean isFirstCreated;
    /**
     * Makes the global-layout re-stacking in surfaceChanged happen only once for the life of the
     * view.
     */
    private boolean isReInvalided;
    /**
     * Swaps are put off until the video view reports that it has been measured. prepareForNext
     * clears this flag for each new session.
     */
    private boolean isVideoViewMeasureFinish;
    /**
     * Records that a swap was asked for before measurement finished, so videoViewMeasureFinish can
     * replay it.
     */
    private boolean hasChangeLocationMessage;
    /**
     * True once swapLocation(true, ...) has moved this view into the video view's former
     * container. Dragging, orientation handling and layout changes act only while it is true.
     */
    private boolean isPPTViewCanMove;
    /**
     * Set only after the whole session's drawing history has been rebuilt. Until then, drawing
     * edits do not trigger a redraw.
     */
    private boolean isGetContentSuccess;
    /**
     * Starts as true, so nothing is painted before the first resume. pause, clearCanvas(true) and
     * destroy set it; resume clears it.
     */
    private boolean isDoPause;
    /**
     * Records that a start was asked for before the surface existed, so surfaceCreated can perform
     * the login.
     */
    private boolean isDoStart;
    /**
     * Once set by destroy, image callbacks that arrive late change no state and draw nothing.
     */
    private boolean isDoDestroy;

    private TorlevoChatManager mChatManager;
    private TorlevoLiveVideoView mVideoView;
    /**
     * Each entry gives the slot, in the slide view's parent, for the child of the video container
     * at the same position. The length must equal that container's child count, or swapLocation
     * reports error 2002.
     */
    private int[] videoViewSwapIndex;//videoview交换的索引层次
    /**
     * Index -1 means there is no danmaku container to re-layer or show and hide.
     */
    private int videoViewDanmakuIndex;//videoview弹幕交换的索引层次
    private int pptViewIndex;//ppt需要移动控件的索引层次
    private int pptViewDanmakuIndex;//ppt弹幕交换的索引层次

    private PolyvVideoView mPlaybackVideoView;
    /**
     * The poll period in milliseconds for the playback page scheduler.
     */
    private int playbackPPTRate = 1000;

    private boolean isPlayback;

    /**
     * Container size captured in reInvalidate and written back by prepareForNext when the next
     * session starts. It stays unused while both values are zero.
     */
    private int moveParentViewWidth;
    private int moveParentViewHeight;

    private TorlevoLiveCloseCamListener mCloseCamListener;

    private TorlevoLivePPTLoadErrorListener mListener;
    private TorlevoLiveOneJson mOneJson;
    private TorlevoLivePPTContent pptContent;
    private TorlevoLivePPTContent livePPTContent;
    /**
     * A FIFO queue of page events that arrived while drawPageLock was held. onDrawWaitPageFrame
     * takes them from the front.
     */
    private List<PolyvLiveOnSliceParent> onWaitSliceControls;
    /**
     * Counts consecutive image load failures. It is reset to zero on success, on giving up, and
     * when a queued page takes over.
     */
    private int reloadBitmapCount;
    private Paint pptPagePaint;
    private List<TorlevoLivePPTDrawEntity> drawEntities;
    /**
     * True from the start of a page fetch until the image is drawn or the load fails. It also
     * guards the short canvas lock in drawLastPage.
     */
    private boolean drawPageLock;
    private aam requestManager;
    /**
     * A cache of image URL lists, searched linearly by autoId in isExistOneJsonEntity. The page
     * images of an autoId are indexed by pageId.
     */
    private List<PolyvLiveOneJsonEntity> oneJsonEntities;

    private TorlevoLivePPTCanSwapListener mCanSwapListener;

    private boolean isAlone;
    private TorlevoLiveAloneListener aloneListener;

    /**
     * The three retry limits below are defaults; setReconnectCount restores them whenever a
     * negative value is passed.
     */
    private int getPicUrlDataCount = 10;//获取图片域名数据重连次数
    private int getPicCount = 12;//加载图片重连次数
    private int getPPTPlaybackDataCount = 3;//获取ppt回放数据重连次数

    public TorlevoLiveSurfaceView(Context context) {
        this(context, null);
    }

    public TorlevoLiveSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorlevoLiveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void openBrush(boolean isOpen) {
        isOpenBrush = isOpen;
    }

    @Override
    public void setLiveType(boolean isAlone) {
        this.isAlone = isAlone;
        if (isAlone && aloneListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (aloneListener != null) {
                        aloneListener.callLiveAlone();
                    }
                }
            });
        }
    }

    @Override
    public void setLiveAloneListener(TorlevoLiveAloneListener liveAloneListener) {
        this.aloneListener = liveAloneListener;
    }

    @Override
    public void setReconnectCount(int getPicUrlDataCount, int getPicCount, int getPPTPlaybackDataCount) {
        this.getPicUrlDataCount = getPicUrlDataCount >= 0 ? getPicUrlDataCount : 10;
        this.getPicCount = getPicCount >= 0 ? getPicCount : 12;
        this.getPPTPlaybackDataCount = getPPTPlaybackDataCount >= 0 ? getPPTPlaybackDataCount : 3;
    }

    /**
     * Called by every constructor through the three-argument one. The holder callback registered
     * here is what later drives surfaceCreated and surfaceChanged.
     */
    private void init() {
        // The view counts as paused until resume, so no page is painted before the host resumes
        // it.
        isDoPause = true;
        mHolder = getHolder();
        mHolder.addCallback(this);
        setZOrderMediaOverlay(false);
        setWillNotCacheDrawing(true);
        setDrawingCacheEnabled(false);
        // Pages are drawn straight onto the holder's canvas, so the normal draw pass is switched
        // off.
        setWillNotDraw(true);
        requestManager = aaj.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getContext());
        mOneJson = new TorlevoLiveOneJson();
        livePPTContent = new TorlevoLivePPTContent();
        pptContent = new TorlevoLivePPTContent();
        oneJsonEntities = new ArrayList<>();
        onWaitSliceControls = new ArrayList<>();
        pptPagePaint = new Paint();
        drawEntities = new ArrayList<>();
        lastDrawPage = new TorlevoLivePPTDrawEntity();
        pauseDrawPage = new TorlevoLivePPTDrawEntity();
    }

    @Override
    public void pause() {
        isDoPause = true;
        pauseDrawPage.bitmap = lastDrawPage.bitmap;
        pauseDrawPage.autoId = lastDrawPage.autoId;
        pauseDrawPage.pageId = lastDrawPage.pageId;
    }

    @Override
    public synchronized void resume() {
        if (isDoPause) {
            isDoPause = false;
            drawLastPage();
            doSwapLocation(waitViewCanMove);
        }
    }

    /**
     * Draws nothing while paused, in alone mode, while a load holds the lock, or before any page
     * has loaded. The bitmap is stretched over the view's full measured size, and strokes for that
     * page are drawn on top.
     */
    private void drawLastPage() {
        if (!drawPageLock && lastDrawPage.bitmap != null && !isDoPause && !isAlone) {
            drawPageLock = true;
            // lockCanvas can return null when the surface is not ready. The lock is still released
            // and the waiting queue is still drained in that case.
            Canvas canvas = mHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(lastDrawPage.bitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                drawPaint(canvas, lastDrawPage.autoId, lastDrawPage.pageId);
                mHolder.unlockCanvasAndPost(canvas);
                // A successful repaint clears the flag that made selectDrawPage skip paused
                // repaints.
                surfaceChangedNoDraw = false;
            }
            drawPageLock = false;
            onDrawWaitPageFrame();
        }
    }

    private TorlevoLivePPTDrawEntity lastDrawPage;
    private TorlevoLivePPTDrawEntity pauseDrawPage;
    /**
     * The window focus, kept by onWindowFocusChanged and set to true by the first global layout
     * after a surface change.
     */
    private boolean lastFocus;
    /**
     * Set when a paused repaint was skipped for lack of focus. Further paused repaints are blocked
     * until drawLastPage, or onResourceReady in playback, draws a frame again.
     */
    private boolean surfaceChangedNoDraw;

    /**
     * When resumed, this is drawLastPage. When paused, it repaints the paused snapshot in live
     * mode, or the newest page in playback, but only with window focus and no pending skip flag.
     * When paused without focus, it only marks that a repaint was skipped.
     */
    private void selectDrawPage() {
        if (!isDoPause) {
            drawLastPage();
        } else if ((isPlayback ? lastDrawPage.bitmap != null : pauseDrawPage.bitmap != null) && lastFocus && !surfaceChangedNoDraw && !isAlone) {
            Canvas canvas = mHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(isPlayback ? lastDrawPage.bitmap : pauseDrawPage.bitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                drawPaint(canvas, isPlayback ? lastDrawPage.autoId : pauseDrawPage.autoId, isPlayback ? lastDrawPage.pageId : pauseDrawPage.pageId);
                mHolder.unlockCanvasAndPost(canvas);
            }
        } else if (!lastFocus) {
            surfaceChangedNoDraw = true;
        }
    }

    @Override
    public void destroy() {
        destroy(true);
    }

    @Override
    public void destroy(boolean isCloseSocket) {
        pptContent.shutdown();
        livePPTContent.shutdown();
        if (playbackSchedule != null) {
            playbackSchedule.shutdownNow();
            playbackSchedule = null;
        }
        isGetContentSuccess = false;
        isDoPause = true;
        isDoDestroy = true;
        mListener = null;
        mCanSwapListener = null;
        mCloseCamListener = null;
        aloneListener = null;
        lastDrawPage.bitmap = null;
        pauseDrawPage.bitmap = null;

        drawEntities.clear();
        mOneJson.shutdown();
        requestManager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        if (!isPlayback) {
            if (isCloseSocket) {
                mChatManager.disconnect();
            } else {
                mChatManager.setPptDataListener(null);
            }
        }
        // Called on the application context taken from this view's context, separately from the
        // per-view requestManager call above.
        aaj.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getContext().getApplicationContext()).Wwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    /**
     * Errors are posted to the handler thread. The listener is read again inside the runnable,
     * because destroy sets it to null.
     */
    private void callonError(final String errorMsg, final int errorCode) {
        if (mListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError(errorMsg, errorCode);
                    }
                }
            });
        }
    }

    /**
     * The event sends an int flag. Only 1 is reported as closed, and any other value, including
     * -1, is reported as not closed.
     */
    private void callonCloseCam(final int isCloseCam) {
        if (mCloseCamListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCloseCamListener != null) {
                        mCloseCamListener.isCamClosed(isCloseCam == 1);
                    }
                }
            });
        }
    }

    /**
     * Returns the position of the cached URL list for autoId, or -1 when nothing is cached yet.
     */
    private int isExistOneJsonEntity(long autoId) {
        if (oneJsonEntities.size() > 0) {
            for (int i = 0; i < oneJsonEntities.size(); i++) {
                if (oneJsonEntities.get(i).autoId == autoId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Used for events that carry the full current state. It runs on the handler, drops every
     * queued page and cancels work in flight through clearWaitPageFrame, and only then draws the
     * requested page. Older queued page switches therefore cannot draw over it.
     */
    private void onDrawFirstFrame(final PolyvLiveOnSliceParent onSliceParent, final long autoId, final int pageId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                clearWaitPageFrame();
                synchronized (TorlevoLiveSurfaceView.this) {
                    if (drawPageLock) {
                        onWaitSliceControls.add(onSliceParent);
                    } else {
                        getPPTPicturesAndDraw(autoId, pageId);
                    }
                }
            }
        });
    }

    /**
     * The caller must have found drawPageLock free, and this method takes it. pageId is used
     * directly as an index into the URL list, so it must lie within that list. Both the cached
     * path and the fetch path finish in GlideRequestListener, which releases the lock.
     */
    private void getPPTPicturesAndDraw(final long autoId, final int pageId) {
        drawPageLock = true;
        int existOneJsonEntity = isExistOneJsonEntity(autoId);
        if (existOneJsonEntity > -1) {
            String picUrl = oneJsonEntities.get(existOneJsonEntity).images.imageUrls.get(pageId);
            // The request is sized to the view's current measured width and height, and the result
            // is reported to a listener that carries this page's autoId and pageId.
            requestManager
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(picUrl)
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwww()
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(aal.HIGH)
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(abo.ALL)
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new GlideRequestListener(autoId, pageId))
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getMeasuredWidth(), getMeasuredHeight());
        } else {
            // The URL list for an unseen autoId is fetched with up to getPicUrlDataCount retries.
            // On success it is cached before the page loads, so later pages of the same autoId
            // skip the fetch.
            mOneJson.getPPTPictures(autoId, getPicUrlDataCount, new PolyvLiveOneJsonListener() {
                @Override
                public void success(PolyvLiveOneJsonEntity oneJsonEntity) {
                    oneJsonEntities.add(oneJsonEntity);
                    String picUrl = oneJsonEntity.images.imageUrls.get(pageId);
                    requestManager
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(picUrl)
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwww()
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(aal.HIGH)
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(abo.ALL)
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new GlideRequestListener(autoId, pageId))
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getMeasuredWidth(), getMeasuredHeight());
                }

                @Override
                public void fail(String errorMsg, int errorCode) {
                    // The lock must be released here, or every later page event would wait in the
                    // queue for good.
                    drawPageLock = false;
                    callonError(String.format("获取ppt图片数据失败(%s)", errorMsg), errorCode);
                }
            });
        }
    }

    /**
     * Keeps the autoId and pageId of the request, so a finished image can be stored with the page
     * it belongs to. Both callbacks release drawPageLock in every path except after destroy.
     */
    class GlideRequestListener implements agz<String, Bitmap> {
        public long autoId;
        public int pageId;

        public GlideRequestListener(long autoId, int pageId) {
            this.autoId = autoId;
            this.pageId = pageId;
        }

        @Override
        public boolean onException(Exception e, String model, ahs<Bitmap> target, boolean isFirstResource) {
            if (!isDoDestroy) {
                if (onWaitSliceControls.size() <= 0) {
                    if (++reloadBitmapCount < getPicCount) {
                        target.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
                    } else {
                        reloadBitmapCount = 0;
                        drawPageLock = false;
                        callonError(String.format("ppt图片加载失败(%s)", e == null ? "null" : e.getMessage()), 2004);
                    }
                } else {//有等待绘制的页面时，直接加载下一张图片
                    reloadBitmapCount = 0;
                    drawPageLock = false;
                    onDrawWaitPageFrame();
                }
            }
            return true;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, ahs<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (!isDoDestroy) {
                reloadBitmapCount = 0;
                lastDrawPage.bitmap = resource;
                lastDrawPage.autoId = autoId;
                lastDrawPage.pageId = pageId;
                if (!isDoPause || (isPlayback && !isAlone)) {
                    Canvas canvas = mHolder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawBitmap(resource, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                        drawPaint(canvas, autoId, pageId);
                        mHolder.unlockCanvasAndPost(canvas);
                        // Only playback clears the skip flag here. In live mode, a paused snapshot
                        // repaint stays blocked until drawLastPage runs.
                        if (isPlayback) {
                            surfaceChangedNoDraw = false;
                        }
                    }
                }
                // The lock is released before the queue is drained, so onDrawWaitPageFrame can
                // start the next waiting page.
                drawPageLock = false;
                onDrawWaitPageFrame();
            }
            return true;
        }
    }

    /**
     * Synchronized on the view, like onDrawFirstFrame's runnable, so checking the lock and queuing
     * a page are one step. The playback poller also calls this from its own thread.
     */
    private synchronized void onDrawSwitchPageFrame(final PolyvLiveOnSliceParent onSliceParent, final long autoId, final int pageId) {
        if (drawPageLock) {
            onWaitSliceControls.add(onSliceParent);
        } else {
            getPPTPicturesAndDraw(autoId, pageId);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!isFirstCreated) {
            isFirstCreated = !isFirstCreated;
            if (isDoStart) {
                mChatManager.reset();
                mChatManager.delayLogin();
            }
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        selectDrawPage();

        if (!isReInvalided) {
            isReInvalided = true;
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    lastFocus = true;
                    reInvalidate();
                    // removeOnGlobalLayoutListener exists only from API 16, so older devices use
                    // the earlier method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * A SurfaceView's z-order flag is applied when it is attached to its parent, so each view is
     * removed, flagged and re-added at its old index to keep the sibling order. In the first
     * branch the slide view is not marked as a media overlay and the video is; in the second it is
     * the other way round. The size of the container this view will occupy is recorded for
     * prepareForNext.
     */
    private void reInvalidate() {
        if (!isPPTViewCanMove) {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(TorlevoLiveSurfaceView.this);
            parent.removeView(TorlevoLiveSurfaceView.this);
            setZOrderMediaOverlay(false);
            parent.addView(TorlevoLiveSurfaceView.this, index);

            ViewGroup viewGroup = getVideoViewParent();
            moveParentViewWidth = viewGroup.getMeasuredWidth();
            moveParentViewHeight = viewGroup.getMeasuredHeight();

            int videoIndex = viewGroup.indexOfChild(isPlayback ? mPlaybackVideoView : mVideoView);
            viewGroup.removeView(isPlayback ? mPlaybackVideoView : mVideoView);
            IRenderView renderView = getVideoViewRenderView();
            if (renderView instanceof SurfaceRenderView) {
                ((SurfaceRenderView) renderView).setZOrderMediaOverlay(true);
            }
            viewGroup.addView(isPlayback ? mPlaybackVideoView : mVideoView, videoIndex);

            reInvalidatePptDanmaku(parent, false);

        } else {
            ViewGroup viewGroup = getVideoViewParent();

            int videoIndex = viewGroup.indexOfChild(isPlayback ? mPlaybackVideoView : mVideoView);
            viewGroup.removeView(isPlayback ? mPlaybackVideoView : mVideoView);
            IRenderView renderView = getVideoViewRenderView();
            if (renderView instanceof SurfaceRenderView) {
                ((SurfaceRenderView) renderView).setZOrderMediaOverlay(false);
            }
            viewGroup.addView(isPlayback ? mPlaybackVideoView : mVideoView, videoIndex);

            ViewGroup parent = (ViewGroup) getParent();
            moveParentViewWidth = parent.getMeasuredWidth();
            moveParentViewHeight = parent.getMeasuredHeight();

            int index = parent.indexOfChild(TorlevoLiveSurfaceView.this);
            parent.removeView(TorlevoLiveSurfaceView.this);
            setZOrderMediaOverlay(true);
            parent.addView(TorlevoLiveSurfaceView.this, index);

            reInvalidateVideoViewDanmaku(viewGroup, false);
        }

    }

    /**
     * Re-attaches the danmaku view above both surfaces. After a swap, the container that now holds
     * the video children uses videoViewDanmakuIndex, which is why isSwapped chooses the other
     * index. The child at that index must be a ViewGroup, and only its first child is moved.
     */
    private void reInvalidatePptDanmaku(ViewGroup group, boolean isSwapped) {
        int danmakuIndex;
        if (isSwapped) {
            danmakuIndex = this.videoViewDanmakuIndex;
        } else {
            danmakuIndex = pptViewDanmakuIndex;
        }
        if (danmakuIndex != -1) {
            ViewGroup danmakuParent = (ViewGroup) group.getChildAt(danmakuIndex);
            View danmakuView = danmakuParent.getChildAt(0);
            if (danmakuView != null) {
                danmakuParent.removeView(danmakuView);
                if (danmakuView instanceof DanmakuSurfaceView) {
                    ((DanmakuSurfaceView) danmakuView).setZOrderOnTop(true);
                }
                danmakuParent.addView(danmakuView, 0);
            }
        }
    }

    /**
     * The mirror of reInvalidatePptDanmaku for the video container. After a swap back, the slide
     * view's danmaku index applies to it.
     */
    private void reInvalidateVideoViewDanmaku(ViewGroup group, boolean isSwapped) {
        int danmakuIndex;
        if (isSwapped) {
            danmakuIndex = this.pptViewDanmakuIndex;
        } else {
            danmakuIndex = videoViewDanmakuIndex;
        }
        if (danmakuIndex != -1) {
            ViewGroup danmakuParent = (ViewGroup) group.getChildAt(danmakuIndex);
            View danmakuView = danmakuParent.getChildAt(0);
            if (danmakuView != null) {
                danmakuParent.removeView(danmakuView);
                if (danmakuView instanceof DanmakuSurfaceView) {
                    ((DanmakuSurfaceView) danmakuView).setZOrderOnTop(true);
                }
                danmakuParent.addView(danmakuView, 0);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Starts the oldest queued page if the lock is free. ID and Start events go through
     * onDrawFirstFrame, which clears the rest of the queue. Control and Open events go through
     * onDrawSwitchPageFrame and leave the queue as it is.
     */
    private synchronized void onDrawWaitPageFrame() {
        if (!drawPageLock && onWaitSliceControls.size() > 0) {
            PolyvLiveOnSliceParent waitEntity = onWaitSliceControls.remove(0);
            if (waitEntity instanceof PolyvLiveOnSliceControl) {
                PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) waitEntity;
                onDrawSwitchPageFrame(onSliceControl, onSliceControl.data.autoId, onSliceControl.data.pageId);

            } else if (waitEntity instanceof PolyvLiveOnSliceID) {
                PolyvLiveOnSliceID onSliceID = (PolyvLiveOnSliceID) waitEntity;
                onDrawFirstFrame(onSliceID, onSliceID.data.autoId, onSliceID.data.pageId);

            } else if (waitEntity instanceof PolyvLiveOnSliceStart) {
                PolyvLiveOnSliceStart onSliceStart = (PolyvLiveOnSliceStart) waitEntity;
                onDrawFirstFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);

            } else if (waitEntity instanceof PolyvLiveOnSliceOpen) {
                PolyvLiveOnSliceOpen onSliceOpen = (PolyvLiveOnSliceOpen) waitEntity;
                onDrawSwitchPageFrame(onSliceOpen, onSliceOpen.data.autoId, onSliceOpen.data.pageId);
            }
        }
    }

    private boolean isOpenBrush;

    /**
     * Draws only the strokes stored for the given autoId and pageId. It returns at once when the
     * brush is closed and the content has loaded. Point coordinates are given in the sender's
     * clientWidth by clientHeight space and are scaled to the parent's size. For example, x 400
     * with clientWidth 800 and a parent 1080 wide lands at 540.
     */
    private void drawPaint(Canvas canvas, long autoId, int pageId) {
        if (!isOpenBrush && isGetContentSuccess) {
            return;
        }
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            long baseAutoId = drawEntity.autoId;
            int basePageId = drawEntity.pageId;
            if (autoId == baseAutoId && pageId == basePageId) {
                List<PolyvLiveOnSliceDraw> onSliceDraws = drawEntity.onSliceDraws;
                for (int j = 0; j < onSliceDraws.size(); j++) {
                    PolyvLiveOnSliceDraw onSliceDraw = onSliceDraws.get(j);
                    // The one Paint is shared with page drawing and changed for each shape, so
                    // each shape sets the stroke properties it needs.
                    pptPagePaint.setAntiAlias(true);
                    pptPagePaint.setStyle(Paint.Style.STROKE);
                    pptPagePaint.setColor(Color.parseColor(onSliceDraw.data.color));
                    if ("line".equals(onSliceDraw.data.type)) {
                        pptPagePaint.setDither(true);//防抖动
                        pptPagePaint.setStrokeJoin(Paint.Join.ROUND);//角圆润
                        pptPagePaint.setStrokeCap(Paint.Cap.ROUND);
                        pptPagePaint.setStrokeWidth(onSliceDraw.data.size);
                        // -1 marks that there is no previous point yet. The first point only sets
                        // the start, and each later point draws a segment from the one before it.
                        float startX = -1, startY = -1;
                        for (int z = 0; z < onSliceDraw.data.points.size(); z++) {
                            PolyvLiveOnSliceDraw.Point point = onSliceDraw.data.points.get(z);
                            float stopX = (point.x * ((ViewGroup) getParent()).getWidth()) / (onSliceDraw.data.clientWidth + 0.0f);
                            float stopY = (point.y * ((ViewGroup) getParent()).getHeight()) / (onSliceDraw.data.clientHeight + 0.0f);
                            if (startX != -1 && startY != -1) {
                                canvas.drawLine(startX, startY, stopX, stopY, pptPagePaint);
                            }
                            startX = stopX;
                            startY = stopY;
                        }

                    } else if ("rect".equals(onSliceDraw.data.type) || "circ".equals(onSliceDraw.data.type)) {
                        pptPagePaint.setStrokeWidth(onSliceDraw.data.size);
                        // The first two points are opposite corners, and any further points are
                        // ignored. An unset corner stays at -1.
                        float left = -1, top = -1, right = -1, bottom = -1;
                        for (int k = 0; k < onSliceDraw.data.points.size(); k++) {
                            PolyvLiveOnSliceDraw.Point point = onSliceDraw.data.points.get(k);
                            if (k == 0) {
                                left = (point.x * ((ViewGroup) getParent()).getWidth()) / (onSliceDraw.data.clientWidth + 0.0f);
                                top = (point.y * ((ViewGroup) getParent()).getHeight()) / (onSliceDraw.data.clientHeight + 0.0f);

                            } else if (k == 1) {
                                right = (point.x * ((ViewGroup) getParent()).getWidth()) / (onSliceDraw.data.clientWidth + 0.0f);
                                bottom = (point.y * ((ViewGroup) getParent()).getHeight()) / (onSliceDraw.data.clientHeight + 0.0f);
                            }
                        }
                        if ("rect".equals(onSliceDraw.data.type)) {
                            canvas.drawRect(left, top, right, bottom, pptPagePaint);

                        } else if ("circ".equals(onSliceDraw.data.type)) {
                            // The oval's bounds are cut to whole pixels by the integer Rect before
                            // drawing.
                            canvas.drawOval(new RectF(new Rect((int) left, (int) top, (int) right, (int) bottom)), pptPagePaint);
                        }

                    } else if ("text".equals(onSliceDraw.data.type)) {
                        pptPagePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        pptPagePaint.setFakeBoldText(true);
                        pptPagePaint.setStrokeWidth(0);

                        // The scale rates are client size divided by view size, and the text grows
                        // as the view grows. For a client of 800x450 on a 1600x900 parent, both
                        // rates are 0.5, max is 0.9, and size 20 becomes (0.9+1)*20 = 38.
                        float textSizeXRate = (onSliceDraw.data.clientWidth + 0.0f) / ((ViewGroup) getParent()).getWidth();
                        float textSizeYRate = (onSliceDraw.data.clientHeight + 0.0f) / ((ViewGroup) getParent()).getHeight();
                        // The -0.4 floor keeps the factor at 0.6 or more. A client twice the
                        // view's size gives 1.4-2 = -0.6, which is clamped to -0.4, so size 20
                        // becomes 12.
                        float max = Math.max(Math.max(-0.4f, 1.4f - textSizeXRate), Math.max(-0.4f, 1.4f - textSizeYRate));
                        int textSize = (int) ((max + 1.0f) * onSliceDraw.data.size);
                        pptPagePaint.setTextSize(textSize);
                        PolyvLiveOnSliceDraw.Point point = onSliceDraw.data.points.get(0);
                        float x = (point.x * ((ViewGroup) getParent()).getWidth()) / (onSliceDraw.data.clientWidth + 0.0f);
                        float y = (point.y * ((ViewGroup) getParent()).getHeight()) / (onSliceDraw.data.clientHeight + 0.0f);
                        // drawText takes a baseline, so adding textSize makes the sender's point
                        // the top of the text instead of its baseline.
                        canvas.drawText(onSliceDraw.data.content, x, y + textSize, pptPagePaint);
                    }
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void notiActivityPause() {
    }

    @Override
    public void notiActivityStop() {
    }

    /**
     * Reports resumed only after resume() and before the next pause, clearCanvas(true) or destroy.
     */
    @Override
    public boolean isResumeStatus() {
        return !isDoPause;
    }

    /**
     * The layout-change and portrait margins exposed here are the same fields the orientation and
     * layout handlers read and write.
     */
    @Override
    public int getLayoutChange_left() {
        return layoutChange_left;
    }

    @Override
    public void setLayoutChange_left(int layoutChange_left) {
        this.layoutChange_left = layoutChange_left;
    }

    @Override
    public int getLayoutChange_top() {
        return layoutChange_top;
    }

    @Override
    public void setLayoutChange_top(int layoutChange_top) {
        this.layoutChange_top = layoutChange_top;
    }

    @Override
    public int getPortrait_left() {
        return portrait_left;
    }

    @Override
    public void setPortrait_left(int portrait_left) {
        this.portrait_left = portrait_left;
    }

    @Override
    public int getPortrait_top() {
        return portrait_top;
    }

    @Override
    public void setPortrait_top(int portrait_top) {
        this.portrait_top = portrait_top;
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (isPPTViewCanMove) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams = null;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else if (getParent().getParent() instanceof LinearLayout) {
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else if (getParent().getParent() instanceof FrameLayout) {
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else {
                        return;
                    }

                    // The larger and smaller dimensions are taken with max and min instead of
                    // trusting height and width, since the measured values may still reflect the
                    // old orientation.
                    int max = ((View) getParent().getParent()).getMeasuredHeight();
                    int min = ((View) getParent().getParent()).getMeasuredWidth();
                    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //竖屏需要重新自适应融合坐标到父容器内
                        layoutParams.topMargin = Math.min(layoutChange_top > -1 ? layoutChange_top : portrait_top, Math.max(max, min) - layoutParams.height);
                        layoutParams.leftMargin = Math.min(layoutChange_left > -1 ? layoutChange_left : portrait_left, Math.min(max, min) - layoutParams.width);
                        ((View) getParent()).setLayoutParams(layoutParams);
                    } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //横屏设置到右上角，并记录竖屏时的位移
                        portrait_left = layoutParams.leftMargin;
                        portrait_top = layoutParams.topMargin;
                        layoutParams.topMargin = 0;
                        // In landscape the box is pinned to the top-right corner. Its left margin
                        // is the long side minus its own width.
                        layoutParams.leftMargin = Math.max(max, min) - layoutParams.width;
                        ((View) getParent()).setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    @Override
    public boolean isPPTViewCanMove() {
        return isPPTViewCanMove;
    }

    @Override
    public void videoViewPPTLiveLayoutChange() {
        if (isPPTViewCanMove) {//ppt在大view时才解决自适应
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams = null;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else if (getParent().getParent() instanceof LinearLayout) {
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else if (getParent().getParent() instanceof FrameLayout) {
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else {
                        return;
                    }

                    layoutChange_left = layoutParams.leftMargin;
                    layoutChange_top = layoutParams.topMargin;
                    layoutParams.topMargin = 0;
                    layoutParams.leftMargin = ((View) getParent().getParent()).getMeasuredWidth() - layoutParams.width;
                    ((View) getParent()).setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void videoViewPPTLiveLayoutResume() {
        if (isPPTViewCanMove && layoutChange_top > -1 && layoutChange_left > -1) {//ppt在大view 且 layoutChange_top/layoutChange_left 不等于初始值时 才解决自适应
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams = null;
                    if (getParent().getParent() instanceof RelativeLayout) {
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else if (getParent().getParent() instanceof LinearLayout) {
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else if (getParent().getParent() instanceof FrameLayout) {
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();

                    } else {
                        return;
                    }

                    layoutParams.topMargin = Math.min(layoutChange_top, ((View) getParent().getParent()).getMeasuredHeight() - layoutParams.height);
                    layoutParams.leftMargin = Math.min(layoutChange_left, ((View) getParent().getParent()).getMeasuredWidth() - layoutParams.width);
                    ((View) getParent()).setLayoutParams(layoutParams);

                    //恢复为初始值
                    layoutChange_left = -1;
                    layoutChange_top = -1;
                }
            });
        }
    }

    @Override
    public void videoViewMeasureFinish() {
        isVideoViewMeasureFinish = true;
        if (hasChangeLocationMessage) {
            hasChangeLocationMessage = !hasChangeLocationMessage;
            doSwapLocation(waitViewCanMove);
        }
        callOnCanSwap(true);
    }

    /**
     * Chooses the danmaku container from the current swap state and its index, with -1 skipping
     * it. The danmaku view is called first and then its visibility is set, all on the handler.
     */
    private void setDanmakuVisibility(final int visibility) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (isPPTViewCanMove && videoViewDanmakuIndex != -1) {
                    View view = ((ViewGroup) getVideoViewParent().getChildAt(videoViewDanmakuIndex)).getChildAt(0);
                    if (view != null) {
                        if (view instanceof DanmakuSurfaceView) {
                            ((DanmakuSurfaceView) view).Wwwwwwwwwwwwwwwwwwww();
                        } else if (view instanceof DanmakuTextureView) {
                            ((DanmakuTextureView) view).Wwwwwwwwwwwwwwwwwwww();
                        } else if (view instanceof DanmakuView) {
                            ((DanmakuView) view).Wwwwwwwwwwwwwwwwwwww();
                        }
                        view.setVisibility(visibility);
                    }

                } else if (!isPPTViewCanMove && pptViewDanmakuIndex != -1) {
                    View view = ((ViewGroup) ((ViewGroup) getParent()).getChildAt(pptViewDanmakuIndex)).getChildAt(0);
                    if (view != null) {
                        if (view instanceof DanmakuSurfaceView) {
                            ((DanmakuSurfaceView) view).Wwwwwwwwwwwwwwwwwwww();
                        } else if (view instanceof DanmakuTextureView) {
                            ((DanmakuTextureView) view).Wwwwwwwwwwwwwwwwwwww();
                        } else if (view instanceof DanmakuView) {
                            ((DanmakuView) view).Wwwwwwwwwwwwwwwwwwww();
                        }
                        view.setVisibility(visibility);
                    }
                }
            }
        });
    }

    /**
     * The slide view and the video view are hidden or shown through whichever container currently
     * stands for them, which depends on isPPTViewCanMove.
     */
    private void setViewVisibility(final int visibility, final View... views) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (View view : views) {
                    if (view != null) {
                        if (isPPTViewCanMove) {//ppt整体控件在大view
                            if (view.equals(TorlevoLiveSurfaceView.this)) {
                                ((View) getParent()).setVisibility(visibility);
                            } else {
                                view.setVisibility(visibility);
                            }
                        } else {//ppt整体控件在小view
                            if (view.equals(isPlayback ? mPlaybackVideoView : mVideoView)) {
                                getVideoViewParent().setVisibility(visibility);
                            } else {
                                view.setVisibility(visibility);
                            }
                        }
                    }
                }
            }
        });

        // The swap is posted after the visibility runnable, so it runs once the views are visible.
        // swapLocation acts only when all four views and containers are visible.
        if (visibility == View.VISIBLE) {
            doSwapLocation(waitViewCanMove);
        }
    }

    /**
     * vDirect 4 affects only the danmaku, 5 affects both the danmaku and the views, and any other
     * value affects only the views.
     */
    private void setViewVisibility(final int visibility, int vDirect, final View... views) {
        switch (vDirect) {
            case 4://仅弹幕
                setDanmakuVisibility(visibility);
                break;
            case 5://弹幕及控件
                setDanmakuVisibility(visibility);
                setViewVisibility(visibility, views);
                break;
            default:
                setViewVisibility(visibility, views);
                break;
        }
    }

    @Override
    public void hideView(int vDirect) {
        switch (vDirect) {
            case 1:
                setViewVisibility(View.INVISIBLE, vDirect, this);
                break;
            case 2:
                setViewVisibility(View.INVISIBLE, vDirect, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 3:
                setViewVisibility(View.INVISIBLE, vDirect, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 4:
                setViewVisibility(View.INVISIBLE, vDirect, new View[]{});
                break;
            case 5:
                setViewVisibility(View.INVISIBLE, vDirect, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
        }
    }

    @Override
    public void showView(int vDirect) {
        switch (vDirect) {
            case 1:
                setViewVisibility(View.VISIBLE, vDirect, this);
                break;
            case 2:
                setViewVisibility(View.VISIBLE, vDirect, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 3:
                setViewVisibility(View.VISIBLE, vDirect, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 4:
                setViewVisibility(View.VISIBLE, vDirect, new View[]{});
                break;
            case 5:
                setViewVisibility(View.VISIBLE, vDirect, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
        }
    }

    @Override
    public void setVideoViewSwapToLayoutIndex(int[] swapIndex, int videoViewDanmakuIndex) {
        this.videoViewSwapIndex = swapIndex;
        this.videoViewDanmakuIndex = videoViewDanmakuIndex;
    }

    @Override
    public void setPPTViewDefaultIndex(int pptViewIndex, int pptViewDanmakuIndex) {
        this.pptViewIndex = pptViewIndex;
        this.pptViewDanmakuIndex = pptViewDanmakuIndex;
    }

    /**
     * The touch-down point, in this view's own coordinates.
     */
    private float lastX, lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPPTViewCanMove && isNeedGestureDetector()) {//ppt移动悬浮窗口
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float curX = event.getX();
                float curY = event.getY();
                int moveX = (int) (curX - lastX);
                int moveY = (int) (curY - lastY);

                View moveView = (View) getParent();
                int left = moveView.getLeft() + moveX;
                int top = moveView.getTop() + moveY;
                int right = ((View) moveView.getParent()).getMeasuredWidth();
                int bottom = ((View) moveView.getParent()).getMeasuredHeight();

                // The edges are clamped only in the direction of the move. For example, with the
                // container's right edge at 1000 and a parent 1020 wide, a move of +30 moves left
                // by only 20.
                if (moveX < 0 && left < 0) {
                    left = 0;
                }
                if (moveY < 0 && top < 0) {
                    top = 0;
                }
                if (moveX > 0 && moveView.getRight() + moveX > right) {
                    left = moveView.getLeft() + (right - moveView.getRight());
                }
                if (moveY > 0 && moveView.getBottom() + moveY > bottom) {
                    top = moveView.getTop() + (bottom - moveView.getBottom());
                }
                ViewGroup.MarginLayoutParams layoutParams;

                if (getParent().getParent() instanceof RelativeLayout) {
                    layoutParams = (RelativeLayout.LayoutParams) moveView.getLayoutParams();

                } else if (getParent().getParent() instanceof LinearLayout) {
                    layoutParams = (LinearLayout.LayoutParams) moveView.getLayoutParams();

                } else if (getParent().getParent() instanceof FrameLayout) {
                    layoutParams = (FrameLayout.LayoutParams) moveView.getLayoutParams();

                } else {
                    return true;
                }
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                moveView.setLayoutParams(layoutParams);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastX = 0;
                lastY = 0;
            }

            // All touch events are consumed in this mode, including when the grandparent type is
            // not supported and nothing moves.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean swapLocation(boolean isPPTViewCanMove) {
        return waittingSwapLocation(isPPTViewCanMove, false);
    }

    /**
     * Records the target, then posts a swap that ignores the pause state and forces both views
     * visible for the move, restoring their visibility afterwards.
     */
    private boolean waittingSwapLocation(final boolean isPPTViewCanMove, final boolean isWaitForSetting) {
        if (!isVideoViewMeasureFinish) {
            return false;
        }
        waitViewCanMove = isPPTViewCanMove;
        handler.post(new Runnable() {
            @Override
            public void run() {
                swapLocation(isPPTViewCanMove, true, true, isWaitForSetting);
            }
        });
        return true;
    }

    @Override
    public boolean waittingSwapLocationSur() {
        swapLocation(false);
        return waittingSwapLocation(true, true);
    }

    /**
     * Saves the current visibility of the slide side in index 0 and of the video side in index 1,
     * then forces both to the given value. The side is either the view itself or its container,
     * depending on isPPTViewCanMove.
     */
    private void setAllViewVisibility(final int visibility, final int[] visibilityArray) {
        for (View view : new View[]{this, isPlayback ? mPlaybackVideoView : mVideoView}) {
            if (view != null) {
                if (isPPTViewCanMove) {//ppt整体控件在大view
                    if (view.equals(TorlevoLiveSurfaceView.this)) {
                        visibilityArray[0] = ((View) getParent()).getVisibility();
                        ((View) getParent()).setVisibility(visibility);
                    } else {
                        visibilityArray[1] = view.getVisibility();
                        view.setVisibility(visibility);
                    }
                } else {//ppt整体控件在小view
                    if (view.equals(isPlayback ? mPlaybackVideoView : mVideoView)) {
                        visibilityArray[1] = getVideoViewParent().getVisibility();
                        getVideoViewParent().setVisibility(visibility);
                    } else {
                        visibilityArray[0] = view.getVisibility();
                        view.setVisibility(visibility);
                    }
                }
            }
        }
    }

    /**
     * Restores the values saved by the other overload. It must run under the same isPPTViewCanMove
     * value as the save, or index 0 and index 1 would be applied to different views.
     */
    private void setAllViewVisibility(final int[] visibilityArray) {
        for (View view : new View[]{this, isPlayback ? mPlaybackVideoView : mVideoView}) {
            if (view != null) {
                if (isPPTViewCanMove) {//ppt整体控件在大view
                    if (view.equals(TorlevoLiveSurfaceView.this)) {
                        ((View) getParent()).setVisibility(visibilityArray[0]);
                    } else {
                        view.setVisibility(visibilityArray[1]);
                    }
                } else {//ppt整体控件在小view
                    if (view.equals(isPlayback ? mPlaybackVideoView : mVideoView)) {
                        getVideoViewParent().setVisibility(visibilityArray[1]);
                    } else {
                        view.setVisibility(visibilityArray[0]);
                    }
                }
            }
        }
    }

    /**
     * Moves this view and the video container's children between the two containers. It does
     * nothing when the state is already the target, or when any of the four views or containers is
     * not visible after the optional forcing. isForDo lets a swap go ahead while paused.
     * isWaitForSetting leaves this view without the media-overlay flag.
     */
    private void swapLocation(final boolean isPPTViewCanMove, final boolean isForDo, final boolean isVisibilityState, final boolean isWaitForSetting) {
        if (this.isPPTViewCanMove == isPPTViewCanMove) {
            return;
        }

        int[] visibilityArray = new int[2];
        if (isVisibilityState) {
            setAllViewVisibility(View.VISIBLE, visibilityArray);//切换前记录原可见性并设为可见
        }

        if (getVisibility() == View.VISIBLE && ((View) getParent()).getVisibility() == View.VISIBLE && getVideoViewVisibility() == View.VISIBLE && getVideoViewParent().getVisibility() == View.VISIBLE) {
            if (videoViewSwapIndex == null) {
                // On an error the target is set back to the current state, so later replays of
                // waitViewCanMove do not retry a swap that failed.
                this.waitViewCanMove = this.isPPTViewCanMove;
                callonError(String.format("videoView交换索引不能为空(%s)", "videoViewSwapIndex is " + videoViewSwapIndex), 2001);
                return;
            }
            ViewGroup videoViewParent = getVideoViewParent();
            ViewGroup pptLiveViewParent = (ViewGroup) getParent();

            if (isPPTViewCanMove) {//ppt由大view移动小view

                final int videoViewParentChildCount = videoViewParent.getChildCount();
                if (videoViewParentChildCount != videoViewSwapIndex.length) {
                    this.waitViewCanMove = this.isPPTViewCanMove;
                    callonError(String.format("videoView交换索引设置错误(%s)", "videoView parent getChildCount is " + videoViewParentChildCount + ", but swapIndexCount is " + videoViewSwapIndex.length), 2002);
                    return;
                }
                if (isDoPause && !isForDo) {
                    return;
                }

                // Child 0 is taken on every pass because each removal shifts the rest down. A
                // target slot above pptViewIndex is raised by one, since this view still holds its
                // own slot in that parent. For example, with pptViewIndex 1 and the mapping {0,
                // 2}, the children go to slots 0 and 3.
                for (int i = 0; i < videoViewParentChildCount; i++) {
                    View view = videoViewParent.getChildAt(0);
                    videoViewParent.removeView(view);
                    if (view == (isPlayback ? mPlaybackVideoView : mVideoView)) {
                        IRenderView renderView = getVideoViewRenderView();
                        if (renderView instanceof SurfaceRenderView) {
                            ((SurfaceRenderView) renderView).setZOrderMediaOverlay(false);
                        }
                    }
                    int swapIndex;
                    if (videoViewSwapIndex[i] > pptViewIndex) {
                        swapIndex = videoViewSwapIndex[i] + 1;
                    } else {
                        swapIndex = videoViewSwapIndex[i];
                    }
                    pptLiveViewParent.addView(view, swapIndex);
                }
                // The video moves into the slide view's place and is switched to fit. This view
                // then moves to slot 0 of the old video container.
                setVideoViewAspectRatio(false);
                pptLiveViewParent.removeView(this);
                if (!isWaitForSetting) {
                    setZOrderMediaOverlay(true);
                }
                videoViewParent.addView(this, 0);
                reInvalidatePptDanmaku(pptLiveViewParent, true);

            } else {//ppt由小view移动大view
                if (isDoPause && !isForDo) {
                    return;
                }
                // Children are collected by index before anything moves, because moving this view
                // in at pptViewIndex shifts the indices. They then go back to slots 0 onward of
                // the slide view's parent in array order, and the video is switched to fill.
                List<View> videoViewChildList = new ArrayList<>();
                for (int i = 0; i < videoViewSwapIndex.length; i++) {
                    videoViewChildList.add(videoViewParent.getChildAt(videoViewSwapIndex[i]));
                }
                pptLiveViewParent.removeView(this);
                setZOrderMediaOverlay(false);
                videoViewParent.addView(this, pptViewIndex);

                for (int i = 0; i < videoViewChildList.size(); i++) {
                    View view = videoViewChildList.get(i);
                    videoViewParent.removeView(view);
                    if (view == (isPlayback ? mPlaybackVideoView : mVideoView)) {
                        IRenderView renderView = getVideoViewRenderView();
                        if (renderView instanceof SurfaceRenderView) {
                            ((SurfaceRenderView) renderView).setZOrderMediaOverlay(true);
                        }
                    }
                    pptLiveViewParent.addView(view, i);
                }
                setVideoViewAspectRatio(true);

                reInvalidateVideoViewDanmaku(videoViewParent, true);
            }
            // The flag changes only after a complete move, and the forced visibility is restored
            // after that.
            this.isPPTViewCanMove = isPPTViewCanMove;
            if (isVisibilityState) {
                setAllViewVisibility(visibilityArray);
            }
        }
    }

    private void swapLocation(final boolean isPPTViewCanMove, final boolean isForDo, final boolean isVisibilityState) {
        swapLocation(isPPTViewCanMove, isForDo, isVisibilityState, false);
    }

    /**
     * The two-argument form only posts the swap to the handler and never forces visibility. So a
     * swap requested while views are hidden is skipped rather than done.
     */
    private void swapLocation(final boolean isPPTViewCanMove, final boolean isForDo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swapLocation(isPPTViewCanMove, isForDo, false);
            }
        });
    }

    /**
     * The most recent swap target. resume, showView and videoViewMeasureFinish apply it again.
     */
    private boolean waitViewCanMove;

    private void doSwapLocation(boolean isPPTViewCanMove) {
        doSwapLocation(isPPTViewCanMove, false);
    }

    /**
     * Records the target and posts the swap, or, before measurement finishes, leaves it for
     * videoViewMeasureFinish.
     */
    private void doSwapLocation(boolean isPPTViewCanMove, boolean isForDo) {
        this.waitViewCanMove = isPPTViewCanMove;
        if (isVideoViewMeasureFinish) {
            swapLocation(isPPTViewCanMove, isForDo);
        } else {
            hasChangeLocationMessage = true;
        }
    }

    /**
     * The single-thread poller that steps playback pages. A new data set and destroy shut it down.
     */
    private ScheduledExecutorService playbackSchedule;

    /**
     * These helpers send each call to the playback or the live video view according to isPlayback,
     * so the matching initParams must have run first.
     */
    private ViewGroup getVideoViewParent() {
        return (ViewGroup) (isPlayback ? mPlaybackVideoView.getParent() : mVideoView.getParent());
    }

    private int getVideoViewVisibility() {
        return isPlayback ? mPlaybackVideoView.getVisibility() : mVideoView.getVisibility();
    }

    private boolean isNeedGestureDetector() {
        return isPlayback ? mPlaybackVideoView.getNeedGestureDetector() : mVideoView.getNeedGestureDetector();
    }

    private IRenderView getVideoViewRenderView() {
        return isPlayback ? mPlaybackVideoView.getRenderView() : mVideoView.getRenderView();
    }

    private boolean setVideoViewAspectRatio(boolean isFill) {
        // The playback player takes 1 for fill and 0 for fit, while the live player takes the
        // screen-size constants.
        return isPlayback ? mPlaybackVideoView.setAspectRatio(isFill ? 1 : 0)
                : mVideoView.setAspectRatio(isFill ? TorlevoLivePlayerScreenSize.AR_ASPECT_FILL_PARENT : TorlevoLivePlayerScreenSize.AR_ASPECT_FIT_PARENT);
    }

    @Override
    public void initParams(PolyvVideoView videoView) {
        isPlayback = true;
        mPlaybackVideoView = videoView;
    }

    /**
     * The event the poller last drew, compared by identity, so each tick starts a draw only when
     * the current event changes. Resetting it to null forces a redraw on the next tick.
     */
    private PolyvLiveOnSliceParent playbackLastParent;

    /**
     * Walks backward from the event before currentIndex and collects events less than 1000 ms
     * older than the player position. Each is added to the front of the list, so it stays in time
     * order. The walk stops at an older event or at the start of the list, and then the collection
     * is drawn. For example, at position 10500 with events at 9000 and 10000 before the current
     * one, only the 10000 event is drawn.
     */
    private void onDrawTweenFrame(int currentIndex, long playerPosition, List<PolyvLivePPTContentEntity> pptData, LinkedList<PolyvLiveOnSliceParent> list) {
        int preIndex = currentIndex - 1;
        if (preIndex < 0) {
            onDrawTweenFrameData(list);
            return;
        }

        PolyvLiveOnSliceParent onSliceParent = pptData.get(preIndex).onSliceParent;
        if (onSliceParent instanceof PolyvLiveOnSliceOpen) {
            long playTimeStamp = ((PolyvLiveOnSliceOpen) onSliceParent).data.timeStamp;
            if (playerPosition - playTimeStamp >= 1000) {
                onDrawTweenFrameData(list);
                return;
            } else if (playTimeStamp > 0) {
                list.addFirst(onSliceParent);
                onDrawTweenFrame(preIndex, playerPosition, pptData, list);
            }
        } else if (onSliceParent instanceof PolyvLiveOnSliceControl) {
            if (playerPosition - ((PolyvLiveOnSliceControl) onSliceParent).data.timeStamp >= 1000) {
                onDrawTweenFrameData(list);
                return;
            } else {
                list.addFirst(onSliceParent);
                onDrawTweenFrame(preIndex, playerPosition, pptData, list);
            }
        } else if (onSliceParent instanceof PolyvLiveOnSliceStart) {
            long playTimeStamp = ((PolyvLiveOnSliceStart) onSliceParent).timeStamp;
            if (playerPosition - playTimeStamp >= 1000) {
                onDrawTweenFrameData(list);
                return;
            } else if (playTimeStamp > 0) {
                list.addFirst(onSliceParent);
                onDrawTweenFrame(preIndex, playerPosition, pptData, list);
            }
        }
    }

    /**
     * Each page is sent through onDrawSwitchPageFrame, so the first starts loading and the rest
     * wait behind drawPageLock in order. Controls other than switchpage, and Start events with
     * autoId -1, are skipped.
     */
    private void onDrawTweenFrameData(List<PolyvLiveOnSliceParent> list) {
        for (int i = 0; i < list.size(); i++) {
            PolyvLiveOnSliceParent onSliceParent = list.get(i);
            if (onSliceParent instanceof PolyvLiveOnSliceOpen) {
                PolyvLiveOnSliceOpen onSliceOpen = (PolyvLiveOnSliceOpen) onSliceParent;
                onDrawSwitchPageFrame(onSliceOpen, onSliceOpen.data.autoId, onSliceOpen.data.pageId);

            } else if (onSliceParent instanceof PolyvLiveOnSliceControl) {
                PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) onSliceParent;
                if ("switchpage".equals(onSliceControl.data.type)) {
                    onDrawSwitchPageFrame(onSliceControl, onSliceControl.data.autoId, onSliceControl.data.pageId);
                }
            } else if (onSliceParent instanceof PolyvLiveOnSliceStart) {
                PolyvLiveOnSliceStart onSliceStart = (PolyvLiveOnSliceStart) onSliceParent;
                if (onSliceStart.data.autoId != -1) {
                    onDrawSwitchPageFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
                }
            }
        }
    }

    /**
     * The reverse-ordered map gives the newest timestamps first, so the first key at or before the
     * position is the latest screen-share event, and its open flag is applied. For example, with
     * keys 20000 and 5000, position 12000 takes the 5000 entry. Before any share event the default
     * layout is used. Nothing happens while paused.
     */
    private void doPlaybackSwapLocation(TreeMap<Long, Boolean> treeMap, long currentPosition) {
        if (isDoPause) {
            return;
        }
        for (long timeStamp : treeMap.keySet()) {
            if (currentPosition >= timeStamp) {
                doSwapLocation(treeMap.get(timeStamp), false);
                return;
            }
        }

        doSwapLocation(false, false);
    }

    private List<PolyvLivePPTContentEntity> pptData;

    /**
     * The list before the latest setPPTPlaybackData call. getPrePPTPlaybackData falls back to the
     * current list when no earlier one exists.
     */
    private List<PolyvLivePPTContentEntity> prePptData;

    @Override
    public List<PolyvLivePPTContentEntity> getPrePPTPlaybackData() {
        return prePptData != null ? prePptData : getPPTPlaybackData();
    }

    @Override
    public List<PolyvLivePPTContentEntity> getPPTPlaybackData() {
        return pptData;
    }

    @Override
    public void setPPTPlaybackData(List<PolyvLivePPTContentEntity> pptData) {
        setPPTPlaybackData(pptData, true);
    }

    @Override
    public void setPPTPlaybackData(String channelId, String fileId, boolean abroad) {
        setPPTPlaybackData(channelId, fileId, abroad, true);
    }

    @Override
    public void setPPTPlaybackData(String channelId, String fileId, boolean abroad, final boolean isPPTResume) {
        livePPTContent.shutdown();
        resetPPTData(isPPTResume);
        livePPTContent.getPPTContent(fileId, channelId, abroad, getPPTPlaybackDataCount, new PolyvLivePPTContentListener() {
            @Override
            public void success(final List<PolyvLivePPTContentEntity> pptContentEntities) {
                setPPTPlaybackData(pptContentEntities, isPPTResume, true);
            }

            @Override
            public void fail(String errorMsg, int errorCode) {
                callonError(String.format("获取ppt数据失败(%s)", errorMsg), errorCode);
            }
        });
    }

    @Override
    public void setPPTPlaybackData(List<PolyvLivePPTContentEntity> pptData, boolean isPPTResume) {
        setPPTPlaybackData(pptData, isPPTResume, false);
    }

    /**
     * Stops the poller, resets session state and moves the slide view back to the default layout
     * at once. With isPPTResume set, it also clears the player's PPT status. Clearing
     * playbackLastParent makes the first tick of the next data set draw.
     */
    private synchronized void resetPPTData(boolean isPPTResume) {
        if (isPPTResume) {
            mPlaybackVideoView.setPPTStatus(false);
        }
        if (playbackSchedule != null) {
            playbackSchedule.shutdownNow();
            playbackSchedule = null;
        }
        prepareForNext();
        if (isPPTViewCanMove) {
            swapLocation(false, true, true);
        }
        playbackLastParent = null;
    }

    /**
     * Keeps the previous list, validates the new one and builds a working copy, so the caller's
     * list is left as it is. Only Open events, Start events and switchpage Controls are kept.
     * ScreenShare Controls go into the timestamp map, and every other event is dropped.
     */
    private synchronized void setPPTPlaybackData(final List<PolyvLivePPTContentEntity> pptData, final boolean isPPTResume, boolean isResume) {
        prePptData = this.pptData;
        this.pptData = pptData;
        if (!isResume) {
            resetPPTData(isPPTResume);
        }
        if (pptData == null || pptData.size() == 0) {
            callonError(String.format("ppt数据不合法(%s)", pptData == null ? "pptData is null" : "pptData size is 0"), 2005);
            return;
        }

        final List<PolyvLivePPTContentEntity> newPPTData = new ArrayList<>(pptData);
        final TreeMap<Long, Boolean> treeMap = new TreeMap<>(Collections.reverseOrder());
        for (int i = 0; i < newPPTData.size(); i++) {
            final PolyvLiveOnSliceParent onSlice = newPPTData.get(i).onSliceParent;
            if (!(onSlice instanceof PolyvLiveOnSliceID) && !(onSlice instanceof PolyvLiveOnSliceDraw)) {
                if (onSlice instanceof PolyvLiveOnSliceControl) {
                    if (!"switchpage".equals(((PolyvLiveOnSliceControl) onSlice).data.type)) {
                        if ("ScreenShare".equals(((PolyvLiveOnSliceControl) onSlice).data.type)) {
                            treeMap.put(((PolyvLiveOnSliceControl) onSlice).data.timeStamp, ((PolyvLiveOnSliceControl) onSlice).data.isShareOpen == 1);
                        }
                        // Stepping the index back after a removal makes the next pass read the
                        // element that moved into this slot.
                        newPPTData.remove(i);
                        i--;
                    }
                }
            } else {
                newPPTData.remove(i);
                i--;
            }
        }

        if (newPPTData.size() == 0) {
            callonError(String.format("ppt数据不合法(%s)", "pptData valid size is 0"), 2006);
            return;
        }

        // The poll starts immediately and repeats every playbackPPTRate milliseconds on its own
        // thread. Swaps are handed to the handler, and drawing goes through the synchronized page
        // methods.
        playbackSchedule = Executors.newScheduledThreadPool(1);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Waits for the surface to exist and, when isPPTResume was asked for, for the
                // player to report that PPT playback has resumed.
                if (isFirstCreated && (!isPPTResume || mPlaybackVideoView.isPPTResume())) {
                    // The position is floored to a whole second plus 500 ms, and the duration is
                    // floored to a whole second. For example, 12345 becomes 12500 and a duration
                    // of 60789 becomes 60000. The position is clamped to the duration at the end
                    // or once playback has completed.
                    int currentPosition = ((mPlaybackVideoView.getCurrentPosition() / 1000) * 1000) + 500;
                    int duration = (mPlaybackVideoView.getDuration() / 1000) * 1000;
                    if (currentPosition > duration || mPlaybackVideoView.isCompletedState()) {
                        currentPosition = duration;
                    }
                    // Scans from the newest event backwards, and the first one at or before the
                    // position is the current page. Events still in the future, and Start events
                    // with autoId -1, are skipped.
                    for (int i = newPPTData.size() - 1; i >= 0; i--) {
                        PolyvLivePPTContentEntity pptContentEntity = newPPTData.get(i);
                        PolyvLiveOnSliceParent onSlice = pptContentEntity.onSliceParent;
                        if (onSlice instanceof PolyvLiveOnSliceOpen) {
                            PolyvLiveOnSliceOpen onSliceOpen = (PolyvLiveOnSliceOpen) onSlice;
                            final long timeStamp = onSliceOpen.data.timeStamp;
                            if (timeStamp <= currentPosition) {
                                doPlaybackSwapLocation(treeMap, currentPosition);
                                if (onSlice != playbackLastParent) {
                                    playbackLastParent = onSlice;
                                    // Recent events just before the current one are drawn first,
                                    // and then the current page is queued behind them.
                                    onDrawTweenFrame(i, currentPosition, newPPTData, new LinkedList<PolyvLiveOnSliceParent>());
                                    onDrawSwitchPageFrame(onSliceOpen, onSliceOpen.data.autoId, onSliceOpen.data.pageId);
                                }
                                return;
                            } else {
                                continue;
                            }
                        } else if (onSlice instanceof PolyvLiveOnSliceControl) {
                            PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) onSlice;
                            final long timeStamp = onSliceControl.data.timeStamp;
                            if (timeStamp <= currentPosition) {
                                doPlaybackSwapLocation(treeMap, currentPosition);
                                if (onSlice != playbackLastParent) {
                                    playbackLastParent = onSlice;
                                    onDrawTweenFrame(i, currentPosition, newPPTData, new LinkedList<PolyvLiveOnSliceParent>());
                                    if ("switchpage".equals(onSliceControl.data.type))
                                        onDrawSwitchPageFrame(onSliceControl, onSliceControl.data.autoId, onSliceControl.data.pageId);
                                }
                                return;
                            } else {
                                continue;
                            }
                        } else if (onSlice instanceof PolyvLiveOnSliceStart) {
                            PolyvLiveOnSliceStart onSliceStart = (PolyvLiveOnSliceStart) onSlice;
                            final long timeStamp = onSliceStart.timeStamp;
                            if (onSliceStart.data.autoId != -1) {
                                if (timeStamp <= currentPosition) {
                                    doPlaybackSwapLocation(treeMap, currentPosition);
                                    if (onSlice != playbackLastParent) {
                                        playbackLastParent = onSlice;
                                        onDrawTweenFrame(i, currentPosition, newPPTData, new LinkedList<PolyvLiveOnSliceParent>());
                                        onDrawSwitchPageFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
                                    }
                                    return;
                                } else {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                        }
                    }
                }
            }
        };
        playbackSchedule.scheduleAtFixedRate(timerTask, 0, playbackPPTRate, TimeUnit.MILLISECONDS);
    }

    /**
     * Empties every page's stroke list without redrawing. It is used while the drawing history is
     * rebuilt.
     */
    private void clearAllOnSliceDrawData() {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (drawEntity.onSliceDraws.size() > 0) {
                drawEntity.onSliceDraws.clear();
            }
        }
        drawEntities.clear();
    }

    /**
     * Redraws only when something was actually removed and the view is resumed with its content
     * loaded.
     */
    private synchronized void clearAllOnSliceDraw() {
        boolean wantDraw = false;
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (drawEntity.onSliceDraws.size() > 0) {
                drawEntity.onSliceDraws.clear();
                wantDraw = true;
            }
        }
        if (!isDoPause && isGetContentSuccess && wantDraw) {
            selectDrawPage();
        }
    }

    /**
     * Clears only the first entry matching the page, and redraws only if it held strokes.
     */
    private synchronized void clearOnSliceDraw(long autoId, int pageId) {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (autoId == drawEntity.autoId && pageId == drawEntity.pageId) {
                if (drawEntity.onSliceDraws.size() > 0) {
                    drawEntity.onSliceDraws.clear();
                    if (!isDoPause && isGetContentSuccess) {
                        selectDrawPage();
                    }
                }
                return;
            }
        }
    }

    /**
     * The id is treated as a position in that page's stroke list. An id outside the list, or a
     * page with no entry, changes nothing.
     */
    private synchronized void deleteOnSliceDraw(int id, long autoId, int pageId) {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (autoId == drawEntity.autoId && pageId == drawEntity.pageId) {
                for (int j = 0; j < drawEntity.onSliceDraws.size(); j++) {
                    PolyvLiveOnSliceDraw onSliceDraw = drawEntity.onSliceDraws.get(j);
                    if (id == j) {
                        drawEntity.onSliceDraws.remove(onSliceDraw);
                        if (!isDoPause && isGetContentSuccess) {
                            selectDrawPage();
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * A text stroke whose ID equals a position in the page's list replaces that entry's data, so
     * edited text overwrites the old version. Any other stroke is added at the end, and a page's
     * entry is created on its first stroke.
     */
    private synchronized void addOnSliceDraw(PolyvLiveOnSliceDraw data) {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            long autoId = data.data.autoId;
            int pageId = data.data.pageId;
            if (autoId == drawEntity.autoId && pageId == drawEntity.pageId) {
                if ("text".equals(data.data.type)) {
                    for (int z = 0; z < drawEntity.onSliceDraws.size(); z++) {
                        PolyvLiveOnSliceDraw onSliceDraw = drawEntity.onSliceDraws.get(z);
                        if (data.data.ID == z) {
                            onSliceDraw.data = data.data;
                            if (!isDoPause && isGetContentSuccess) {
                                selectDrawPage();
                            }
                            return;
                        }
                    }
                }
                drawEntity.add(data);
                if (!isDoPause && isGetContentSuccess) {
                    selectDrawPage();
                }
                return;
            }
        }
        TorlevoLivePPTDrawEntity drawEntity = new TorlevoLivePPTDrawEntity();
        drawEntity.autoId = data.data.autoId;
        drawEntity.pageId = data.data.pageId;
        drawEntity.add(data);
        drawEntities.add(drawEntity);
        if (!isDoPause && isGetContentSuccess) {
            selectDrawPage();
        }
    }

    /**
     * Rebuilds all strokes for a session, retrying without a practical limit. isGetContentSuccess
     * is false during the rebuild, so the helpers make no redraw of their own and one redraw
     * follows at the end.
     */
    private void getPPTContent(String pptId, String channelId) {
        pptContent.shutdown();
        isGetContentSuccess = false;
        pptContent.getPPTContent(pptId, channelId, Integer.MAX_VALUE, new PolyvLivePPTContentListener() {
            @Override
            public void success(final List<PolyvLivePPTContentEntity> pptContentEntities) {
                // Holding the view's monitor keeps live drawing events out while the history is
                // replayed. Strokes that arrived during the fetch are copied first and added again
                // after the history, so they end up on top.
                synchronized (TorlevoLiveSurfaceView.this) {
                    List<TorlevoLivePPTDrawEntity> oldDrawEntities = new ArrayList<>();
                    for (TorlevoLivePPTDrawEntity entity : drawEntities) {
                        TorlevoLivePPTDrawEntity copy = new TorlevoLivePPTDrawEntity();
                        copy.autoId = entity.autoId;
                        copy.pageId = entity.pageId;
                        for (PolyvLiveOnSliceDraw draw : entity.onSliceDraws) {
                            copy.add(draw);
                        }
                        oldDrawEntities.add(copy);
                    }
                    clearAllOnSliceDrawData();
                    for (int i = 0; i < pptContentEntities.size(); i++) {
                        PolyvLiveOnSliceParent onSlice = pptContentEntities.get(i).onSliceParent;
                        if (onSlice instanceof PolyvLiveOnSliceControl) {
                            PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) onSlice;
                            if ("delete".equals(onSliceControl.data.type)) {
                                deleteOnSliceDraw(onSliceControl.data.ID, onSliceControl.data.autoId, onSliceControl.data.pageId);

                            } else if ("alldelete".equals(onSliceControl.data.type)) {
                                clearOnSliceDraw(onSliceControl.data.autoId, onSliceControl.data.pageId);
                            }
                        } else if (onSlice instanceof PolyvLiveOnSliceDraw) {
                            PolyvLiveOnSliceDraw data = (PolyvLiveOnSliceDraw) onSlice;
                            addOnSliceDraw(data);

                        } else if (onSlice instanceof PolyvLiveOnSliceOpen) {
                            clearAllOnSliceDraw();
                        }
                    }
                    for (int i = 0; i < oldDrawEntities.size(); i++) {
                        TorlevoLivePPTDrawEntity drawEntity = oldDrawEntities.get(i);
                        for (int j = 0; j < drawEntity.onSliceDraws.size(); j++) {
                            addOnSliceDraw(drawEntity.onSliceDraws.get(j));
                        }
                    }
                    isGetContentSuccess = true;
                    if (!isDoPause && isGetContentSuccess) {
                        selectDrawPage();
                    }
                }
            }

            @Override
            public void fail(String errorMsg, int errorCode) {
                callonError(String.format("获取ppt内容失败(%s)", errorMsg), errorCode);
            }

            @Override
            public void reconnect(long index) {
                // Only the tenth reconnect attempt is reported, so the listener hears once that
                // the network is failing while retries continue.
                if (index == 10) {
                    callonError(String.format("获取ppt内容失败(%s)", "网络异常"), TorlevoLivePPTContent.failCodes[0]);
                }
            }
        });
    }

    @Override
    public void initParams(TorlevoChatManager chatManager, TorlevoLiveVideoView videoView) {
        isPlayback = false;
        mChatManager = chatManager;
        mVideoView = videoView;
        chatManager.setPptDataListener(new TorlevoChatManager.PPTDataListener() {
            @Override
            public void onData(String channelId, String event, String object) {
                if (isPlayback || isAlone) {
                    return;
                }
                try {
                    // An ID event carries the full current state. It reloads the session's drawing
                    // history, applies the screen-share layout, draws the page and reports the
                    // camera state.
                    if ("onSliceID".equals(event)) {//ppt显示
                        PolyvLiveOnSliceID onSliceID = PolyvLiveOnSliceID.jsonToObject(object);
                        if (onSliceID == null) {
                            return;
                        }
                        getPPTContent(onSliceID.data.sessionId, channelId);
                        doSwapLocation(onSliceID.data.isShareOpen == 1);
                        onDrawFirstFrame(onSliceID, onSliceID.data.autoId, onSliceID.data.pageId);

                        callonCloseCam(onSliceID.data.isCamClosed);

                    } else if ("onSliceStart".equals(event)) {//ppt初始化
                        PolyvLiveOnSliceStart onSliceStart = PolyvLiveOnSliceStart.jsonToObject(object);
                        // An autoId of -1 means the start event carries no page, and an
                        // isCamClosed of -1 means it carries no camera state.
                        if (onSliceStart.data.autoId != -1) {
                            onDrawFirstFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
                        }

                        if (onSliceStart.data.isCamClosed != -1) {
                            callonCloseCam(onSliceStart.data.isCamClosed);
                        }

                    } else if ("onSliceDraw".equals(event)) {//ppt白板
                        PolyvLiveOnSliceDraw onSliceDraw = PolyvLiveOnSliceDraw.jsonToObject(object);
                        addOnSliceDraw(onSliceDraw);

                    } else if ("onSliceControl".equals(event)) {//ppt翻页、屏幕共享、关闭摄像头、删除
                        // switchpage loads a page, ScreenShare swaps the layout, closeCamera
                        // reports the camera state, and delete and alldelete remove strokes. Any
                        // other type is ignored.
                        PolyvLiveOnSliceControl onSliceControl = PolyvLiveOnSliceControl.jsonToObject(object);

                        if ("switchpage".equals(onSliceControl.data.type)) {
                            onDrawSwitchPageFrame(onSliceControl, onSliceControl.data.autoId, onSliceControl.data.pageId);

                        } else if ("ScreenShare".equals(onSliceControl.data.type)) {
                            doSwapLocation(onSliceControl.data.isShareOpen == 1);

                        } else if ("closeCamera".equals(onSliceControl.data.type)) {
                            callonCloseCam(onSliceControl.data.isCamClosed);

                        } else if ("delete".equals(onSliceControl.data.type)) {
                            deleteOnSliceDraw(onSliceControl.data.ID, onSliceControl.data.autoId, onSliceControl.data.pageId);

                        } else if ("alldelete".equals(onSliceControl.data.type)) {
                            clearOnSliceDraw(onSliceControl.data.autoId, onSliceControl.data.pageId);
                        }

                    } else if ("onSliceOpen".equals(event)) {
                        // An Open event clears the strokes of every page, matching how
                        // getPPTContent replays Open events in the history.
                        clearAllOnSliceDraw();
                    }
                } catch (Exception e) {
                    callonError(String.format("数据异常(%s)", e.getMessage()), 2003);
                }
            }
        });
    }

    @Override
    public void setFirstLive() {
        if (isFirstCreated) {
            mChatManager.reset();
            mChatManager.delayLogin();
        }
        isDoStart = true;
    }

    @Override
    public void setFirstLive(TorlevoChatManager chatManager, TorlevoLiveVideoView videoView) {
        initParams(chatManager, videoView);
        setFirstLive();
    }

    @Override
    public void setLoadErrorListener(TorlevoLivePPTLoadErrorListener listener) {
        mListener = listener;
    }

    @Override
    public void setCanSwapListener(TorlevoLivePPTCanSwapListener listener) {
        mCanSwapListener = listener;
    }

    /**
     * Posted like the other callbacks and checked again for null, since destroy clears the
     * listener.
     */
    private void callOnCanSwap(final boolean canSwap) {
        if (mCanSwapListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCanSwapListener != null) {
                        mCanSwapListener.canSwap(canSwap);
                    }
                }
            });
        }
    }

    @Override
    public void setCloseCamListener(TorlevoLiveCloseCamListener listener) {
        mCloseCamListener = listener;
    }

    @Override
    public void setNextLive(String channelId, String accountId, String token) {
        setNextLive(channelId, accountId, token, "http://www.vendor.example/images/effect/effect-device.png");
    }

    /**
     * Cancels the URL fetch and the request work in flight, empties the waiting queue and releases
     * the lock, so a new page can start at once.
     */
    private synchronized void clearWaitPageFrame() {
        mOneJson.shutdown();
        requestManager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        onWaitSliceControls.removeAll(onWaitSliceControls);
        drawPageLock = false;
    }

    /**
     * Resets per-session state before another session or data set, clears and pauses the canvas,
     * and writes the container size recorded by reInvalidate back to whichever container currently
     * holds this view.
     */
    private void prepareForNext() {
        isAlone = false;
        isVideoViewMeasureFinish = false;
        callOnCanSwap(false);
        hasChangeLocationMessage = false;
        pptContent.shutdown();
        isGetContentSuccess = false;
        drawEntities.clear();
        clearCanvas(true);
        if (moveParentViewWidth > 0 && moveParentViewHeight > 0) {
            if (isPPTViewCanMove) {//ppt整体移动控件在大view
                ViewGroup.LayoutParams layoutParams = ((ViewGroup) getParent()).getLayoutParams();
                layoutParams.width = moveParentViewWidth;
                layoutParams.height = moveParentViewHeight;
                ((ViewGroup) getParent()).setLayoutParams(layoutParams);
            } else {//ppt整体移动控件在小view
                ViewGroup.LayoutParams layoutParams = getVideoViewParent().getLayoutParams();
                layoutParams.width = moveParentViewWidth;
                layoutParams.height = moveParentViewHeight;
                getVideoViewParent().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 清空屏幕画布
     */
    @Override
    public void clearCanvas(boolean isDoPause) {
        // With true, it also forgets the stored pages and pending loads and marks the view paused,
        // so nothing repaints before resume. With false, it only blanks the surface.
        if (isDoPause) {
            TorlevoLiveSurfaceView.this.isDoPause = true;
            lastDrawPage.bitmap = null;
            pauseDrawPage.bitmap = null;

            clearWaitPageFrame();
        }

        Canvas canvas = mHolder.lockCanvas();
        if (canvas != null) {
            // CLEAR mode wipes the pixels to fully transparent, so the views behind show through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mHolder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void setNextLive(String channelId, String accountId, String token, String host) {
        if (isFirstCreated) {
            prepareForNext();

            mChatManager.reset();
            if (isPPTViewCanMove) {
                swapLocation(false, true, true);
            }
            mChatManager.login(channelId, accountId, token, host);

        } else {
            mChatManager.pptLogin(channelId, accountId, token, host);
        }
        isDoStart = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        lastFocus = hasWindowFocus;
    }

}
