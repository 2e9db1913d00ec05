/*
 * Renders one slide page bitmap, with the whiteboard strokes for that page drawn over it, on a
 * transparent TextureView, and moves this view and the video view between a main container and a
 * small draggable container. In live mode, events from the chat manager's PPT data listener switch
 * pages, add or delete strokes, toggle screen share (which triggers the swap) and report camera
 * state. In playback mode, a single-thread scheduled task compares the player position with a
 * filtered, time-stamped event list and draws the newest page at or before that position. Page
 * image loads run one at a time under drawPageLock; events that arrive meanwhile wait in
 * onWaitSliceControls and are replayed after each load ends. Drawing is gated by isDoPause,
 * isAlone and surface creation, and all listener callbacks are posted to the main-thread handler.
 */
package com.easefun.polyvsdk.live.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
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

@TargetApi(14)
public class TorlevoLiveTextureView extends TextureView implements TextureView.SurfaceTextureListener, ITorlevoLiveInnerPPTView,
        ITorlevoLivePPTView {
    /**
     * Margins saved by videoViewPPTLiveLayoutChange before the floating container is pinned to the
     * top-right corner; -1 means nothing is saved, and videoViewPPTLiveLayoutResume only restores
     * when both are above -1.
     */
    private int layoutChange_left = -1;
    private int layoutChange_top = -1;
    /**
     * Margins the floating container had when the orientation last changed to landscape, reused as
     * the portrait position when no layoutChange_* value is saved.
     */
    private int portrait_left = 0;
    private int portrait_top = 0;

    private boolean isDoDestroy;
    private boolean isReInvalided;
    /**
     * Set on the first onSurfaceTextureAvailable; chat login and playback drawing wait for it
     * because there is no surface to draw on before then.
     */
    private boolean isFirstCreated;
    /**
     * Swaps requested before the video view reports its measure are not run;
     * hasChangeLocationMessage marks one as pending instead.
     */
    private boolean isVideoViewMeasureFinish;
    private boolean isPlayback;
    private boolean isAlone;

    /**
     * One draw entity per (autoId, pageId) pair, each holding that page's strokes in arrival
     * order; a stroke's position in that list is the ID used by delete and text-edit events.
     */
    private List<TorlevoLivePPTDrawEntity> drawEntities;
    /**
     * The page most recently loaded by the request listener; redraws after resume, resize or
     * stroke changes repaint from it. pauseDrawPage is a copy taken in pause() so live mode keeps
     * showing the paused page.
     */
    private TorlevoLivePPTDrawEntity lastDrawPage;
    private TorlevoLivePPTDrawEntity pauseDrawPage;
    /**
     * Page events received while a page image is loading; they are replayed first-in, first-out by
     * onDrawWaitPageFrame after each load ends.
     */
    private List<PolyvLiveOnSliceParent> onWaitSliceControls;
    /**
     * True from the start of a page image load until it succeeds or fails; while it is set, new
     * page events are queued rather than starting a second load.
     */
    private boolean drawPageLock;
    private Paint pptPagePaint;
    private boolean isOpenBrush;

    private TorlevoLiveVideoView mVideoView;
    private PolyvVideoView mPlaybackVideoView;
    /**
     * Runs the playback tick every playbackPPTRate milliseconds; it is shut down and set to null
     * before each new data set and on destroy.
     */
    private ScheduledExecutorService playbackSchedule;
    /**
     * Last event drawn by the playback tick, compared by identity so the same page is not reloaded
     * on every tick.
     */
    private PolyvLiveOnSliceParent playbackLastParent;
    private List<PolyvLivePPTContentEntity> pptData;
    private List<PolyvLivePPTContentEntity> prePptData;
    /**
     * Playback tick period in milliseconds.
     */
    private int playbackPPTRate = 1000;
    private boolean isGetContentSuccess;
    private TorlevoLivePPTContent pptContent;
    private TorlevoLivePPTContent livePPTContent;

    private float lastX;
    private float lastY;

    private TorlevoChatManager mChatManager;
    /**
     * Records that a swap was asked for before the video view was measured, so
     * videoViewMeasureFinish runs it once later.
     */
    private boolean hasChangeLocationMessage;
    private boolean isDoStart;
    private boolean isDoPause;
    /**
     * Desired floating state from the latest swap request, reapplied by resume and by showing
     * views.
     */
    private boolean waitViewCanMove;
    /**
     * Current layout: true when this view sits in the small draggable container and the video view
     * fills the main one.
     */
    private boolean isPPTViewCanMove;

    private Handler handler = new Handler();
    /**
     * For each child of the video view's original parent, in order, the index that child takes in
     * this view's parent when the slide moves into the floating container; the array length must
     * equal that parent's child count.
     */
    private int[] videoViewSwapIndex;
    /**
     * Index of the danmaku container in each parent; -1 means there is none, and the danmaku steps
     * are skipped.
     */
    private int videoViewDanmakuIndex;
    private int pptViewDanmakuIndex;
    private int pptViewIndex;

    /**
     * Size of the floating container captured in reInvalidate and written back in prepareForNext
     * before the next live session.
     */
    private int moveParentViewWidth;
    private int moveParentViewHeight;
    /**
     * Count of failed image loads for the current page, shared by all request listeners and reset
     * on success or when it gives up.
     */
    private int reloadBitmapCount;

    private TorlevoLiveOneJson mOneJson;
    private aam requestManager;
    private List<PolyvLiveOneJsonEntity> oneJsonEntities;

    /**
     * Retry counts for image URL data, page images and playback data; setReconnectCount overrides
     * them.
     */
    private int getPicUrlDataCount = 10;
    private int getPicCount = 12;
    private int getPPTPlaybackDataCount = 3;
    private TorlevoLivePPTLoadErrorListener mListener;
    private TorlevoLiveCloseCamListener mCloseCamListener;
    private TorlevoLivePPTCanSwapListener mCanSwapListener;
    private TorlevoLiveAloneListener aloneListener;

    public TorlevoLiveTextureView(Context context) {
        this(context, null);
    }

    public TorlevoLiveTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorlevoLiveTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void openBrush(boolean isOpenBrush) {
        this.isOpenBrush = isOpenBrush;
    }

    @Override
    public void setLiveType(boolean isAlone) {
        this.isAlone = isAlone;
        if (isAlone && aloneListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (aloneListener != null)
                        aloneListener.callLiveAlone();
                }
            });
        }
    }

    @Override
    public void setLiveAloneListener(TorlevoLiveAloneListener listener) {
        this.aloneListener = listener;
    }

    /**
     * 设置最大重连次数
     */
    @Override
    public void setReconnectCount(int getPicUrlCount, int getPicCount, int getPPTPlaybackCount){
        // A negative value falls back to the default; zero and positive values are kept as given.
        this.getPicUrlDataCount = getPicUrlCount < 0 ? 10 : getPicUrlCount;
        this.getPicCount = getPicCount < 0 ? 12 : getPicCount;
        this.getPPTPlaybackDataCount = getPPTPlaybackCount < 0 ? 3 : getPPTPlaybackCount;
    }

    /**
     * Starts paused so nothing is drawn until resume(), and keeps the view non-opaque so the area
     * stays transparent until a page is painted.
     */
    private void init() {
        isDoPause = true;
        if (isHardwareAccelerated())
            setLayerType(LAYER_TYPE_HARDWARE, null);
        setOpaque(false);
        setWillNotCacheDrawing(true);
        setDrawingCacheEnabled(false);
        setSurfaceTextureListener(this);
        // Request manager built for this context; image loads go through it, and
        // clearWaitPageFrame and destroy call it to drop pending work.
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
     * Draws only when no load is running, a bitmap exists, the view is resumed and the session has
     * a slide; the bitmap is stretched to the view's measured size and the page's strokes go on
     * top. Once drawn, it starts the next queued page event.
     */
    private void drawLastPage() {
        if (!drawPageLock && lastDrawPage.bitmap != null && !isDoPause && !isAlone) {
            drawPageLock = true;
            Canvas canvas = lockCanvas();
            if (canvas != null) {
                // The Rect covers the full measured area, so the slide is scaled to fill the view
                // without keeping its aspect ratio.
                canvas.drawBitmap(lastDrawPage.bitmap, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                drawPaint(canvas, lastDrawPage.autoId, lastDrawPage.pageId);
                unlockCanvasAndPost(canvas);
            }
            // The lock is released before onDrawWaitPageFrame because that method does nothing
            // while the lock is held.
            drawPageLock = false;
            onDrawWaitPageFrame();
        }
    }

    /**
     * Picks what to repaint: the normal path when resumed; when paused, live mode shows the page
     * captured at pause and playback shows the latest loaded page, so a seek while paused still
     * updates the slide.
     */
    private void selectDrawPage() {
        if (!isDoPause) {
            drawLastPage();
        } else if ((isPlayback ? lastDrawPage.bitmap : pauseDrawPage.bitmap) != null && !isAlone) {
            Canvas canvas = lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap((isPlayback ? lastDrawPage.bitmap : pauseDrawPage.bitmap), null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                drawPaint(canvas, (isPlayback ? lastDrawPage.autoId : pauseDrawPage.autoId), (isPlayback ? lastDrawPage.pageId : pauseDrawPage.pageId));
                unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void destroy() {
        destroy(true);
    }

    @Override
    public void destroy(boolean needDisconnected) {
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
        // Playback never touches the chat manager; live mode either disconnects it or only
        // detaches this view's data listener, leaving the connection to the caller.
        if (!isPlayback) {
            if (needDisconnected) {
                mChatManager.disconnect();
            } else {
                mChatManager.setPptDataListener(null);
            }
        }
        aaj.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getContext().getApplicationContext()).Wwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    /**
     * Posted to the main thread; the listener is checked again inside the runnable because destroy
     * can clear it before the runnable runs.
     */
    private void callonError(final String errorMessage, final int failCode) {
        if (mListener != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onError(errorMessage, failCode);
                }
            });
    }

    private void callonCloseCam(final int isCloseCam) {
        // A value of 1 means the camera is closed; any other value is reported as open.
        if (mCloseCamListener != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCloseCamListener != null)
                        mCloseCamListener.isCamClosed(isCloseCam == 1 ? true : false);
                }
            });
    }

    // 判断PPT图片地址数据池是否存在该autoId的数据，存在则返回其索引，否则返回 -1
    private int isExistOneJsonEntity(long autoId) {
        // Linear search over cached image URL sets keyed by autoId; the first match wins.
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
     * Used for events that start a slide or session: on the main thread it cancels pending loads
     * and empties the wait queue, so the newest first frame replaces anything older, then loads
     * the page or queues the event if a load is still running.
     */
    private void onDrawFirstFrame(final PolyvLiveOnSliceParent onSliceParent, final long autoId, final int pageId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                clearWaitPageFrame();
                synchronized (TorlevoLiveTextureView.this) {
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
     * Takes the draw lock, then loads the page image at the view's measured size. Image URLs come
     * from the cache when that autoId was seen before; otherwise they are fetched with
     * getPicUrlDataCount retries and cached. pageId is used directly as the index into the URL
     * list. The request listener draws the result and releases the lock.
     */
    private void getPPTPicturesAndDraw(final long autoId, final int pageId) {
        drawPageLock = true;
        int isExist = isExistOneJsonEntity(autoId);
        if (isExist > -1) {
            String imageUrl = oneJsonEntities.get(isExist).images.imageUrls.get(pageId);
            requestManager
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(imageUrl)
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwww()
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(aal.HIGH)
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(abo.ALL)
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new GlideRequestListener(autoId, pageId))
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getMeasuredWidth(), getMeasuredHeight());
        } else {
            // On a URL fetch failure the lock is released and error data is reported, but the wait
            // queue is not drained here, so queued events wait for the next draw to finish.
            mOneJson.getPPTPictures(autoId, getPicUrlDataCount, new PolyvLiveOneJsonListener() {
                @Override
                public void success(PolyvLiveOneJsonEntity mOneJsonEntity) {
                    oneJsonEntities.add(mOneJsonEntity);
                    String imageUrl = mOneJsonEntity.images.imageUrls.get(pageId);
                    requestManager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(imageUrl)
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwww()
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(aal.HIGH)
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(abo.ALL)
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new GlideRequestListener(autoId, pageId))
                            .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(getMeasuredWidth(), getMeasuredHeight());
                }

                @Override
                public void fail(String message, int failCode) {
                    drawPageLock = false;
                    callonError(String.format("获取ppt图片数据失败(%s)", message), failCode);
                }
            });
        }

    }

    /**
     * Synchronized so that checking the lock and either queueing or starting a load happen as one
     * step with respect to other synchronized page methods.
     */
    private synchronized void onDrawSwitchPageFrame(PolyvLiveOnSliceParent onSliceParent, final long autoId,
                                                    final int pageId) {
        if (drawPageLock) {
            onWaitSliceControls.add(onSliceParent);
        } else {
            getPPTPicturesAndDraw(autoId, pageId);
        }
    }

    @Override
    public boolean isPPTViewCanMove() {
        return isPPTViewCanMove;
    }

    @Override
    public boolean isResumeStatus() {
        return !isDoPause;
    }

    @Override
    public void videoViewPPTLiveLayoutChange() {
        if (isPPTViewCanMove) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams;
                    // Margins can only be read and written for RelativeLayout, LinearLayout or
                    // FrameLayout grandparents; any other layout leaves the container as it is.
                    if (getParent().getParent() instanceof RelativeLayout)
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else if (getParent().getParent() instanceof LinearLayout)
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else if (getParent().getParent() instanceof FrameLayout)
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else
                        return;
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
        if (isPPTViewCanMove && layoutChange_top > -1 && layoutChange_left > -1) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams;
                    if (getParent().getParent() instanceof RelativeLayout)
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else if (getParent().getParent() instanceof LinearLayout)
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else if (getParent().getParent() instanceof FrameLayout)
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else
                        return;
                    layoutParams.topMargin = Math.min(layoutChange_top,
                            ((View) getParent().getParent()).getMeasuredHeight() - layoutParams.height);
                    layoutParams.leftMargin = Math.min(layoutChange_left,
                            ((View) getParent().getParent()).getMeasuredWidth() - layoutParams.width);
                    ((View) getParent()).setLayoutParams(layoutParams);
                    layoutChange_left = -1;
                    layoutChange_top = -1;
                }
            });
        }
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPPTViewCanMove) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams layoutParams;
                    if (getParent().getParent() instanceof RelativeLayout)
                        layoutParams = (RelativeLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else if (getParent().getParent() instanceof LinearLayout)
                        layoutParams = (LinearLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else if (getParent().getParent() instanceof FrameLayout)
                        layoutParams = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
                    else
                        return;
                    int parentViewHeight = ((View) getParent().getParent()).getMeasuredHeight();
                    int parentViewWidth = ((View) getParent().getParent()).getMeasuredWidth();
                    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Portrait: prefers margins saved by videoViewPPTLiveLayoutChange,
                        // otherwise the ones saved when landscape began, each clamped to the
                        // portrait bounds.
                        layoutParams.topMargin = Math.min((layoutChange_top > -1 ? layoutChange_top : portrait_top),
                                Math.max(parentViewHeight, parentViewWidth) - layoutParams.height);
                        layoutParams.leftMargin = Math.min((layoutChange_left > -1 ? layoutChange_left : portrait_left),
                                Math.min(parentViewHeight, parentViewWidth) - layoutParams.width);
                        ((View) getParent()).setLayoutParams(layoutParams);
                    } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Landscape: stores the portrait margins for the return trip, then pins
                        // the container to the top-right of the wider side.
                        portrait_left = layoutParams.leftMargin;
                        portrait_top = layoutParams.topMargin;
                        layoutParams.topMargin = 0;
                        layoutParams.leftMargin = Math.max(parentViewHeight, parentViewWidth) - layoutParams.width;
                        ((View) getParent()).setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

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
    public View getView() {
        return this;
    }

    @Override
    public void notiActivityPause() {
    }

    @Override
    public void notiActivityStop() {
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
     * The danmaku view is child 0 of the danmaku container; that container is taken from the video
     * view's parent when the slide floats, otherwise from this view's parent. Each known danmaku
     * type gets its call before the visibility change.
     */
    private void setDanmakuVisibility(final int visibility) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isPPTViewCanMove && videoViewDanmakuIndex != -1) {
                    View view = ((ViewGroup) getVideoViewParent().getChildAt(videoViewDanmakuIndex)).getChildAt(0);
                    if (view != null) {
                        if (view instanceof DanmakuSurfaceView)
                            ((DanmakuSurfaceView) view).Wwwwwwwwwwwwwwwwwwww();
                        else if (view instanceof DanmakuTextureView)
                            ((DanmakuTextureView) view).Wwwwwwwwwwwwwwwwwwww();
                        else if (view instanceof DanmakuView)
                            ((DanmakuView) view).Wwwwwwwwwwwwwwwwwwww();
                        view.setVisibility(visibility);
                    }
                } else if (!isPPTViewCanMove && pptViewDanmakuIndex != -1) {
                    View view = ((ViewGroup) ((ViewGroup) getParent()).getChildAt(pptViewDanmakuIndex)).getChildAt(0);
                    if (view != null) {
                        if (view instanceof DanmakuSurfaceView)
                            ((DanmakuSurfaceView) view).Wwwwwwwwwwwwwwwwwwww();
                        else if (view instanceof DanmakuTextureView)
                            ((DanmakuTextureView) view).Wwwwwwwwwwwwwwwwwwww();
                        else if (view instanceof DanmakuView)
                            ((DanmakuView) view).Wwwwwwwwwwwwwwwwwwww();
                        view.setVisibility(visibility);
                    }
                }
            }
        });
    }

    /**
     * When a view sits in the floating container, the container's visibility is changed instead of
     * the view's, so the whole small window shows or hides. Showing also reapplies the last
     * requested swap.
     */
    private void setViewVisibility(final int visibility, final View... views) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (View v : views) {
                    if (v != null) {
                        if (isPPTViewCanMove) {
                            if (v.equals(TorlevoLiveTextureView.this))
                                ((View) getParent()).setVisibility(visibility);
                            else
                                v.setVisibility(visibility);
                        } else {
                            if (v.equals(isPlayback ? mPlaybackVideoView : mVideoView))
                                getVideoViewParent().setVisibility(visibility);
                            else
                                v.setVisibility(visibility);
                        }
                    }
                }
            }
        });
        if (visibility == View.VISIBLE)
            doSwapLocation(waitViewCanMove);
    }

    /**
     * Levels 1 to 3 take the same path, since the views to change are chosen by the caller; level
     * 4 changes only the danmaku view and level 5 changes the danmaku view and the given views.
     */
    private void setViewVisibility(int visibility, int showingLelvel, View... views) {
        switch (showingLelvel) {
            case 1:// ppt view
                setViewVisibility(visibility, views);
                break;
            case 2:// player
                setViewVisibility(visibility, views);
                break;
            case 3:// ppt view and player
                setViewVisibility(visibility, views);
                break;
            case 4:// danmaku
                setDanmakuVisibility(visibility);
                break;
            case 5:// danmaku, ppt view and player
                setDanmakuVisibility(visibility);
                setViewVisibility(visibility, views);
                break;
            default:
                setViewVisibility(visibility, views);
                break;
        }
    }

    @Override
    public void hideView(int showingLelvel) {
        switch (showingLelvel) {
            case 1:
                setViewVisibility(View.INVISIBLE, showingLelvel, this);
                break;
            case 2:
                setViewVisibility(View.INVISIBLE, showingLelvel, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 3:
                setViewVisibility(View.INVISIBLE, showingLelvel, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 4:
                setViewVisibility(View.INVISIBLE, showingLelvel);
                break;
            case 5:
                setViewVisibility(View.INVISIBLE, showingLelvel, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            default:
                break;
        }
    }

    @Override
    public void showView(int showingLelvel) {
        switch (showingLelvel) {
            case 1:
                setViewVisibility(View.VISIBLE, showingLelvel, this);
                break;
            case 2:
                setViewVisibility(View.VISIBLE, showingLelvel, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 3:
                setViewVisibility(View.VISIBLE, showingLelvel, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            case 4:
                setViewVisibility(View.VISIBLE, showingLelvel);
                break;
            case 5:
                setViewVisibility(View.VISIBLE, showingLelvel, this, isPlayback ? mPlaybackVideoView : mVideoView);
                break;
            default:
                break;
        }
    }

    @Override
    public void setVideoViewSwapToLayoutIndex(int[] swapIndex, int videoViewDanmakuIndex) {
        videoViewSwapIndex = swapIndex;
        this.videoViewDanmakuIndex = videoViewDanmakuIndex;
    }

    @Override
    public void setPPTViewDefaultIndex(int pptViewDefaultIndex, int pptViewDefaultDanmakuIndex) {
        pptViewIndex = pptViewDefaultIndex;
        pptViewDanmakuIndex = pptViewDefaultDanmakuIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPPTViewCanMove && isNeedGestureDetector()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float newX = event.getX();
                float newY = event.getY();
                int offsetx = (int) (newX - lastX);
                int offsety = (int) (newY - lastY);
                View view = (View) getParent();
                int left = view.getLeft() + offsetx;
                int top = view.getTop() + offsety;
                int right = ((View) view.getParent()).getMeasuredWidth();
                int bottom = ((View) view.getParent()).getMeasuredHeight();
                // Clamping example: with a container left of 10 and a move of -30, left would be
                // -20 and becomes 0; with a grandparent width of 1080, a container right of 1070
                // and a move of +30, left moves by only 10.
                if (offsetx < 0 && left < 0)
                    left = 0;
                if (offsety < 0 && top < 0)
                    top = 0;
                if (offsetx > 0 && view.getRight() + offsetx > right)
                    left = view.getLeft() + (right - view.getRight());
                if (offsety > 0 && view.getBottom() + offsety > bottom)
                    top = view.getTop() + (bottom - view.getBottom());

                ViewGroup.MarginLayoutParams layoutParams;
                if (getParent().getParent() instanceof RelativeLayout)
                    layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                else if (getParent().getParent() instanceof LinearLayout)
                    layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                else if (getParent().getParent() instanceof FrameLayout)
                    layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                else
                    return true;
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                view.setLayoutParams(layoutParams);
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                lastX = 0;
                lastY = 0;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Sets both views, or their floating container, to one visibility and saves the previous
     * values in visibilityArray: index 0 for the slide side, index 1 for the video side, which the
     * restore method below reads back.
     */
    private void setAllViewVisibility(int visbility, int[] visibilityArray) {
        List<View> viewList = new ArrayList<>();
        viewList.add(TorlevoLiveTextureView.this);
        viewList.add(isPlayback ? mPlaybackVideoView : mVideoView);
        for (View v : viewList) {
            if (v != null) {
                if (isPPTViewCanMove) {
                    if (v.equals(TorlevoLiveTextureView.this)) {
                        visibilityArray[0] = ((View) getParent()).getVisibility();
                        ((View) getParent()).setVisibility(visbility);
                    } else {
                        visibilityArray[1] = v.getVisibility();
                        v.setVisibility(visbility);
                    }
                } else {
                    if (v.equals(isPlayback ? mPlaybackVideoView : mVideoView)) {
                        visibilityArray[1] = getVideoViewParent().getVisibility();
                        getVideoViewParent().setVisibility(visbility);
                    } else {
                        visibilityArray[0] = v.getVisibility();
                        v.setVisibility(visbility);
                    }
                }
            }
        }
    }

    private void setAllViewVisibility(int[] visibilityArray) {
        List<View> viewList = new ArrayList<>();
        viewList.add(TorlevoLiveTextureView.this);
        viewList.add(isPlayback ? mPlaybackVideoView : mVideoView);
        for (View v : viewList) {
            if (v != null) {
                if (isPPTViewCanMove) {
                    if (v.equals(TorlevoLiveTextureView.this)) {
                        ((View) getParent()).setVisibility(visibilityArray[0]);
                    } else {
                        v.setVisibility(visibilityArray[1]);
                    }
                } else {
                    if (v.equals(isPlayback ? mPlaybackVideoView : mVideoView)) {
                        getVideoViewParent().setVisibility(visibilityArray[1]);
                    } else {
                        v.setVisibility(visibilityArray[0]);
                    }
                }
            }
        }
    }

    @Override
    public void setCanSwapListener(TorlevoLivePPTCanSwapListener canSwapListener) {
        mCanSwapListener = canSwapListener;
    }

    private void callOnCanSwap(final boolean isCanSwap) {
        if (mCanSwapListener != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCanSwapListener != null)
                        mCanSwapListener.canSwap(isCanSwap);
                }
            });
    }

    @Override
    public boolean swapLocation(boolean pptViewCanMove) {
        return waittingSwapLocation(pptViewCanMove, false);
    }

    /**
     * Returns false and does nothing until the video view has been measured; otherwise it records
     * the target and posts a forced swap that shows both views for the move and then restores
     * their earlier visibility.
     */
    private boolean waittingSwapLocation(final boolean pptViewCanMove, final boolean waittingSetting) {
        if (!isVideoViewMeasureFinish) {
            return false;
        } else {
            waitViewCanMove = pptViewCanMove;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    swapLocation(pptViewCanMove, true, true, waittingSetting);
                }
            });
            return true;
        }
    }

    @Override
    public boolean waittingSwapLocationSur() {
        return waittingSwapLocation(true, true);
    }

    private void swapLocation(boolean pptViewCanMove, boolean ignorePause, boolean needSetVisibility) {
        swapLocation(pptViewCanMove, ignorePause, needSetVisibility, false);
    }

    private void swapLocation(final boolean pptViewCanMove, boolean ignorePause, boolean needSetVisibility, boolean waittingSetting) {
        // Moves both views between containers. It does nothing when already in the requested state
        // and stops when any of the four views or containers is not visible after the optional
        // show step.
        if (isPPTViewCanMove == pptViewCanMove)
            return;
        int[] visibilityArray = new int[2];
        if (needSetVisibility) {
            setAllViewVisibility(View.VISIBLE, visibilityArray);
        }
        if (getVisibility() != View.VISIBLE || ((View) getParent()).getVisibility() != View.VISIBLE
                || getVideoViewVisibility() != View.VISIBLE || getVideoViewParent().getVisibility() != View.VISIBLE)
            return;

        // Without swap indexes the swap is abandoned and waitViewCanMove goes back to the current
        // state, so later resumes don't retry it.
        if (videoViewSwapIndex == null) {
            waitViewCanMove = isPPTViewCanMove;
            callonError(String.format("videoView交换索引不能为空(%s)", "videoViewSwapIndex is " + videoViewSwapIndex), 2001);
            return;
        }
        ViewGroup videoViewParent = getVideoViewParent();
        ViewGroup parent = (ViewGroup) getParent();

        if (pptViewCanMove) {
            int childCount = videoViewParent.getChildCount();
            if (childCount != videoViewSwapIndex.length) {
                waitViewCanMove = isPPTViewCanMove;
                callonError(String.format("videoView交换索引设置错误(%s)", "videoView parent getChildCount is "
                        + childCount + ", but swapIndexCount is " + videoViewSwapIndex.length), 2002);
                return;
            } else if (!isDoPause || ignorePause) {
                // Always takes child 0, because each removal shifts the rest down. Indexes past
                // pptViewIndex are raised by one because this view is still in the target parent.
                // For example, with pptViewIndex 1 and swap indexes [0, 2], children go to
                // positions 0 and 3.
                for (int i = 0; i < childCount; i++) {
                    View view = videoViewParent.getChildAt(0);
                    videoViewParent.removeView(view);
                    if (view == (isPlayback ? mPlaybackVideoView : mVideoView)) {
                        IRenderView renderView = getVideoViewRenderView();
                        // Once the video fills the main area its surface is no longer raised as a
                        // media overlay; in the other direction it is raised so the floating video
                        // shows above the slide.
                        if (renderView instanceof SurfaceRenderView)
                            ((SurfaceRenderView) renderView).setZOrderMediaOverlay(false);
                    }
                    parent.addView(view, videoViewSwapIndex[i] > pptViewIndex ? videoViewSwapIndex[i] + 1 : videoViewSwapIndex[i]);
                }
                // The video fits its parent when it is in the main area and fills its parent when
                // it floats.
                setVideoViewAspectRatio(false);
                parent.removeView(TorlevoLiveTextureView.this);
                videoViewParent.addView(TorlevoLiveTextureView.this, 0);
                reInvalidatePptDanmaku(parent, true);
            } else {
                return;
            }
        } else {
            if (!isDoPause || ignorePause) {
                // Children are collected by index before anything moves, so inserting this view at
                // pptViewIndex does not change which views are taken; they then take positions 0
                // to n-1 in the floating container.
                List<View> viewList = new ArrayList<>();
                for (int swapIndex : videoViewSwapIndex) {
                    viewList.add(videoViewParent.getChildAt(swapIndex));
                }
                parent.removeView(TorlevoLiveTextureView.this);
                videoViewParent.addView(TorlevoLiveTextureView.this, pptViewIndex);
                for (int i = 0; i < viewList.size(); i++) {
                    View view = viewList.get(i);
                    videoViewParent.removeView(view);
                    if (view == (isPlayback ? mPlaybackVideoView : mVideoView)) {
                        IRenderView renderView = getVideoViewRenderView();
                        if (renderView instanceof SurfaceRenderView)
                            ((SurfaceRenderView) renderView).setZOrderMediaOverlay(true);
                    }
                    parent.addView(view, i);
                }
                setVideoViewAspectRatio(true);
                reInvalidateVideoViewDanmaku(videoViewParent, true);
            } else {
                return;
            }
        }

        // Updated only after the views have moved, so any early return keeps the old state.
        isPPTViewCanMove = pptViewCanMove;

        if (needSetVisibility) {
            setAllViewVisibility(visibilityArray);
        }
    }

    /**
     * Posts the swap to the main thread without changing visibility, so hidden views stop it.
     */
    private void swapLocation(final boolean pptViewCanMove, final boolean ignorePause) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swapLocation(pptViewCanMove, ignorePause, false);
            }
        });
    }

    private void doSwapLocation(final boolean pptViewCanMove) {
        doSwapLocation(pptViewCanMove, false);
    }

    /**
     * Always records the target; before the video is measured it only marks the swap as pending.
     */
    private void doSwapLocation(final boolean pptViewCanMove, boolean ignorePause) {
        waitViewCanMove = pptViewCanMove;
        if (!isVideoViewMeasureFinish) {
            hasChangeLocationMessage = true;
        } else {
            swapLocation(pptViewCanMove, ignorePause);
        }
    }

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

    /**
     * The playback video view takes 1 for fill and 0 for fit; the live video view takes the
     * screen-size constants.
     */
    private boolean setVideoViewAspectRatio(boolean fill) {
        return isPlayback ? mPlaybackVideoView.setAspectRatio(fill ? 1 : 0) :
                mVideoView.setAspectRatio(fill ? TorlevoLivePlayerScreenSize.AR_ASPECT_FILL_PARENT : TorlevoLivePlayerScreenSize.AR_ASPECT_FIT_PARENT);
    }

    @Override
    public void initParams(PolyvVideoView videoView) {
        isPlayback = true;
        mPlaybackVideoView = videoView;
    }

    /**
     * Walks backward from index mPPTContentSize - 1 and collects open, control and start events
     * less than 1000 ms older than currentTime, putting each at the front so the list stays in
     * time order. It draws them once it reaches an older event or the start of the list. Example:
     * currentTime 12500 and earlier events at 11000, 11800 and 12200 give 12200 and 11800
     * collected, 11000 stops the walk, and 11800 then 12200 are drawn.
     */
    private void onDrawTweenFrame(int mPPTContentSize, long currentTime, List<PolyvLivePPTContentEntity> pptData,
                                  LinkedList<PolyvLiveOnSliceParent> tweenDrawDatas) {
        int lastIndex = mPPTContentSize - 1;
        if (lastIndex < 0) {
            onDrawTweenFrameData(tweenDrawDatas);
            return;
        }
        PolyvLiveOnSliceParent onSliceParent = pptData.get(lastIndex).onSliceParent;
        if (onSliceParent instanceof PolyvLiveOnSliceOpen) {
            long timeStamp = ((PolyvLiveOnSliceOpen) onSliceParent).data.timeStamp;
            if (currentTime - timeStamp >= 1000) {
                onDrawTweenFrameData(tweenDrawDatas);
                return;
            } else {
                // An open or start event with a timestamp of zero or less ends the walk without
                // drawing anything; any other event type ends it the same way.
                if (timeStamp > 0) {
                    tweenDrawDatas.addFirst(onSliceParent);
                    onDrawTweenFrame(lastIndex, currentTime, pptData, tweenDrawDatas);
                }
            }
        } else if (onSliceParent instanceof PolyvLiveOnSliceControl) {
            long timeStamp = ((PolyvLiveOnSliceControl) onSliceParent).data.timeStamp;
            if (currentTime - timeStamp >= 1000) {
                onDrawTweenFrameData(tweenDrawDatas);
                return;
            } else {
                tweenDrawDatas.addFirst(onSliceParent);
                onDrawTweenFrame(lastIndex, currentTime, pptData, tweenDrawDatas);
            }
        } else if (onSliceParent instanceof PolyvLiveOnSliceStart) {
            long timeStamp = ((PolyvLiveOnSliceStart) onSliceParent).timeStamp;
            if (currentTime - timeStamp >= 1000) {
                onDrawTweenFrameData(tweenDrawDatas);
                return;
            } else {
                if (timeStamp > 0) {
                    tweenDrawDatas.addFirst(onSliceParent);
                    onDrawTweenFrame(lastIndex, currentTime, pptData, tweenDrawDatas);
                }
            }
        }
    }

    /**
     * Each event goes through onDrawSwitchPageFrame, so while one image loads the rest queue
     * behind the lock and load in order.
     */
    private void onDrawTweenFrameData(List<PolyvLiveOnSliceParent> tweenDrawDatas) {
        for (int i = 0; i < tweenDrawDatas.size(); i++) {
            PolyvLiveOnSliceParent onSliceParent = tweenDrawDatas.get(i);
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
                if (onSliceStart.data.autoId != -1)
                    onDrawSwitchPageFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
            }
        }
    }

    /**
     * The map is sorted newest first, so the first key at or below timestamp is the latest
     * screen-share toggle; with none, the slide stays in the main area. Example: keys 90000 (off)
     * and 30000 (on) with timestamp 45500 skip 90000 and apply "on". Nothing happens while paused.
     */
    private void doPlaybackSwapLocation(TreeMap<Long, Boolean> screenShareTimestamps, long timestamp) {
        if (isDoPause)
            return;
        for (Long key : screenShareTimestamps.keySet()) {
            if (timestamp >= key) {
                doSwapLocation(screenShareTimestamps.get(key), false);
                return;
            }
        }
        doSwapLocation(false, false);
    }

    @Override
    public List<PolyvLivePPTContentEntity> getPrePPTPlaybackData() {
        // Falls back to the current data when no earlier set has been replaced.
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
    public void setPPTPlaybackData(String playbackSessionKey, String timestamp, boolean contentRequestFlag) {
        setPPTPlaybackData(playbackSessionKey, timestamp, contentRequestFlag, true);
    }

    @Override
    public void setPPTPlaybackData(String playbackSessionKey, String timestamp, boolean contentRequestFlag,
                                   final boolean isPPTResumeDraw) {
        livePPTContent.shutdown();
        resetPPTData(isPPTResumeDraw);
        livePPTContent.getPPTContent(timestamp, playbackSessionKey, contentRequestFlag, getPPTPlaybackDataCount, new PolyvLivePPTContentListener() {
            @Override
            public void success(List<PolyvLivePPTContentEntity> pptContentEntities) {
                setPPTPlaybackData(pptContentEntities, isPPTResumeDraw, true);
            }

            @Override
            public void fail(String message, int failCode) {
                callonError(String.format("获取ppt数据失败(%s)", message), failCode);
            }
        });
    }

    @Override
    public void setPPTPlaybackData(final List<PolyvLivePPTContentEntity> pptData, final boolean isResetPPTViewDefaultLocation) {
        setPPTPlaybackData(pptData, isResetPPTViewDefaultLocation, false);
    }

    /**
     * Stops the playback task, clears canvas and strokes through prepareForNext, moves the slide
     * back to the main area, and forgets the last drawn event so the next tick draws again. With
     * the flag set, the playback view's PPT status is cleared first.
     */
    private synchronized void resetPPTData(boolean isResetPPTViewDefaultLocation) {
        if (isResetPPTViewDefaultLocation) {
            mPlaybackVideoView.setPPTStatus(false);
        }
        if (playbackSchedule != null) {
            playbackSchedule.shutdownNow();
            playbackSchedule = null;
        }
        prepareForNext();
        if (isPPTViewCanMove)
            swapLocation(false, true, true);
        playbackLastParent = null;
    }

    private synchronized void setPPTPlaybackData(final List<PolyvLivePPTContentEntity> pptData, final boolean isPPTResumeDraw,
                                                 final boolean isResetPPTViewDefaultLocation) {
        // The old list is kept for getPrePPTPlaybackData even when the new one is rejected below.
        this.prePptData = this.pptData;
        this.pptData = pptData;
        if (!isResetPPTViewDefaultLocation) {
            resetPPTData(isPPTResumeDraw);
        }

        if (pptData == null || pptData.size() == 0) {
            callonError(String.format("ppt数据不合法(%s)", pptData == null ? "pptData is null" : "pptData size is 0"),
                    2005);
            return;
        }

        // Works on a copy. ID events, draw events and controls other than switchpage are removed,
        // leaving the page-changing events the tick searches; ScreenShare controls are kept aside
        // by timestamp first. data.remove(i--) rechecks the element that moves into the freed
        // slot.
        final List<PolyvLivePPTContentEntity> data = new ArrayList<>(pptData);
        final TreeMap<Long, Boolean> screenShareTimestamps = new TreeMap<>(Collections.reverseOrder());
        for (int i = 0; i < data.size(); i++) {
            PolyvLiveOnSliceParent onSliceParent = data.get(i).onSliceParent;
            if ((onSliceParent instanceof PolyvLiveOnSliceID) ||
                    (onSliceParent instanceof PolyvLiveOnSliceDraw) ||
                    (onSliceParent instanceof PolyvLiveOnSliceControl &&
                            !"switchpage".equals(((PolyvLiveOnSliceControl) onSliceParent).data.type))) {
                if (onSliceParent instanceof PolyvLiveOnSliceControl) {
                    PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) onSliceParent;
                    if ("ScreenShare".equals(onSliceControl.data.type))
                        screenShareTimestamps.put(onSliceControl.data.timeStamp, onSliceControl.data.isShareOpen == 1);
                }
                data.remove(i--);
            }
        }
        if (data.size() == 0) {
            callonError(String.format("ppt数据不合法(%s)", "pptData valid size is 0"), 2006);
            return;
        }
        // Runs at once and then at a fixed rate on a single thread, so ticks never overlap.
        playbackSchedule = Executors.newScheduledThreadPool(1);
        TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                // 画布已创建，并且不需要等待PPT恢复或PPT已恢复
                if (isFirstCreated && (!isPPTResumeDraw || mPlaybackVideoView.isPPTResume())) {
                    // 播放位置取整到秒再加500毫秒，不超过总时长
                    int playerPosition = mPlaybackVideoView.getCurrentPosition();
                    // Example: a position of 12345 ms becomes second 12 and currentTime 12500;
                    // with a duration of 20999 ms, maxTime is 20000, used when currentTime is past
                    // it or playback is complete.
                    int integerCurrentSecond = playerPosition / 1000;
                    int currentTime = integerCurrentSecond * 1000 + 500;
                    int integerDuration = mPlaybackVideoView.getDuration() / 1000;
                    int maxTime = integerDuration * 1000;
                    if (currentTime > maxTime || mPlaybackVideoView.isCompletedState()) {
                        currentTime = maxTime;
                    }
                    // Searches newest to oldest; the first open, control or start event at or
                    // before currentTime is the page to show. Start events with autoId -1 are
                    // skipped. The swap state is updated on each tick that finds an event, but the
                    // page loads only when the event changed.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        PolyvLiveOnSliceParent onSliceParent = data.get(i).onSliceParent;
                        if (onSliceParent instanceof PolyvLiveOnSliceOpen) {
                            PolyvLiveOnSliceOpen onSliceOpen = (PolyvLiveOnSliceOpen) onSliceParent;
                            long timestamp = onSliceOpen.data.timeStamp;
                            if (timestamp <= currentTime) {
                                doPlaybackSwapLocation(screenShareTimestamps, currentTime);
                                if (!isCurrentDraw(onSliceParent)) {
                                    onDrawTweenFrame(i, currentTime, data, new LinkedList<PolyvLiveOnSliceParent>());
                                    onDrawSwitchPageFrame(onSliceOpen, onSliceOpen.data.autoId, onSliceOpen.data.pageId);
                                }
                                break;
                            }
                        } else if (onSliceParent instanceof PolyvLiveOnSliceControl) {
                            PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) onSliceParent;
                            long timestamp = onSliceControl.data.timeStamp;
                            if (timestamp <= currentTime) {
                                doPlaybackSwapLocation(screenShareTimestamps, currentTime);
                                if (!isCurrentDraw(onSliceParent)) {
                                    onDrawTweenFrame(i, currentTime, data, new LinkedList<PolyvLiveOnSliceParent>());
                                    if ("switchpage".equals(onSliceControl.data.type)) {
                                        onDrawSwitchPageFrame(onSliceControl, onSliceControl.data.autoId, onSliceControl.data.pageId);
                                    }
                                }
                                break;
                            }
                        } else if (onSliceParent instanceof PolyvLiveOnSliceStart) {
                            PolyvLiveOnSliceStart onSliceStart = (PolyvLiveOnSliceStart) onSliceParent;
                            if (onSliceStart.data.autoId != -1) {
                                long timestamp = onSliceStart.timeStamp;
                                if (timestamp <= currentTime) {
                                    doPlaybackSwapLocation(screenShareTimestamps, currentTime);
                                    if (!isCurrentDraw(onSliceParent)) {
                                        onDrawTweenFrame(i, currentTime, data, new LinkedList<PolyvLiveOnSliceParent>());
                                        onDrawSwitchPageFrame(onSliceStart, onSliceStart.data.autoId,
                                                onSliceStart.data.pageId);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Compares by identity with the event drawn last; the first call after a reset records
            // the event and reports it as new.
            private boolean isCurrentDraw(PolyvLiveOnSliceParent newDrawDatas) {
                if (playbackLastParent == null) {
                    playbackLastParent = newDrawDatas;
                    return false;
                }
                if (newDrawDatas == playbackLastParent) {
                    return true;
                }
                playbackLastParent = newDrawDatas;
                return false;
            }
        };
        playbackSchedule.scheduleAtFixedRate(mTask, 0, playbackPPTRate, TimeUnit.MILLISECONDS);
    }

    // 清除所有页的白板绘制数据
    private void clearAllOnSliceDrawData() {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (drawEntity.onSliceDraws.size() > 0)
                drawEntity.onSliceDraws.clear();
        }
        drawEntities.clear();
    }

    // 清除所有页的白板绘制数据
    private synchronized void clearAllOnSliceDraw() {
        boolean needRedraw = false;
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (drawEntity.onSliceDraws.size() > 0) {
                drawEntity.onSliceDraws.clear();
                needRedraw = true;
            }
        }
        if (!isDoPause && isGetContentSuccess && needRedraw)
            selectDrawPage();
    }

    // 清除某页的白板绘制数据
    private synchronized void clearOnSliceDraw(long autoId, int pageId) {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (autoId == drawEntity.autoId && pageId == drawEntity.pageId) {
                if (drawEntity.onSliceDraws.size() > 0) {
                    drawEntity.onSliceDraws.clear();
                    if (!isDoPause && isGetContentSuccess)
                        selectDrawPage();
                }
                return;
            }
        }
    }

    // 删除某页的一笔白板绘制
    private synchronized void deleteOnSliceDraw(int id, long autoId, int pageId) {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            if (autoId == drawEntity.autoId && pageId == drawEntity.pageId) {
                for (int j = 0; j < drawEntity.onSliceDraws.size(); j++) {
                    if (id == j) {
                        drawEntity.onSliceDraws.remove(drawEntity.onSliceDraws.get(j));
                        if (!isDoPause && isGetContentSuccess)
                            selectDrawPage();
                        return;
                    }
                }
                break;
            }
        }
    }

    // 添加白板绘制
    private synchronized void addOnSliceDraw(PolyvLiveOnSliceDraw onSliceDraw) {
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            long autoId = onSliceDraw.data.autoId;
            int pageId = onSliceDraw.data.pageId;
            if (autoId == drawEntity.autoId && pageId == drawEntity.pageId) {
                if ("text".equals(onSliceDraw.data.type)) {
                    for (int j = 0; j < drawEntity.onSliceDraws.size(); j++) {
                        PolyvLiveOnSliceDraw drawChild = drawEntity.onSliceDraws.get(j);
                        if (onSliceDraw.data.ID == j) {
                            drawChild.data = onSliceDraw.data;
                            if (!isDoPause && isGetContentSuccess)
                                selectDrawPage();
                            return;
                        }
                    }
                }
                drawEntity.add(onSliceDraw);
                if (!isDoPause && isGetContentSuccess)
                    selectDrawPage();
                return;
            }
        }
        TorlevoLivePPTDrawEntity drawEntity = new TorlevoLivePPTDrawEntity();
        drawEntity.autoId = onSliceDraw.data.autoId;
        drawEntity.pageId = onSliceDraw.data.pageId;
        drawEntity.add(onSliceDraw);
        drawEntities.add(drawEntity);
        if (!isDoPause && isGetContentSuccess)
            selectDrawPage();
    }

    /**
     * Fetches the session's full event history with unlimited retries. While it runs,
     * isGetContentSuccess is false, so the stroke methods record changes without redrawing.
     */
    private void getPPTContent(String timestamp, String playbackSessionKey) {
        pptContent.shutdown();
        isGetContentSuccess = false;
        pptContent.getPPTContent(timestamp, playbackSessionKey, Integer.MAX_VALUE, new PolyvLivePPTContentListener() {
            @Override
            public void success(List<PolyvLivePPTContentEntity> pptContentEntities) {
                synchronized (TorlevoLiveTextureView.this) {
                    // Strokes that arrived live before the history came back are copied aside, all
                    // strokes are cleared, history is replayed in order (an open event wipes all
                    // strokes), and the copied live strokes are added again on top, so live
                    // changes are not lost.
                    List<TorlevoLivePPTDrawEntity> newList = new ArrayList<>();
                    for (TorlevoLivePPTDrawEntity liveEntity : drawEntities) {
                        TorlevoLivePPTDrawEntity copyEntity = new TorlevoLivePPTDrawEntity();
                        copyEntity.autoId = liveEntity.autoId;
                        copyEntity.pageId = liveEntity.pageId;
                        for (int j = 0; j < liveEntity.onSliceDraws.size(); j++) {
                            copyEntity.add(liveEntity.onSliceDraws.get(j));
                        }
                        newList.add(copyEntity);
                    }
                    clearAllOnSliceDrawData();
                    for (int i = 0; i < pptContentEntities.size(); i++) {
                        PolyvLiveOnSliceParent onSliceParent = pptContentEntities.get(i).onSliceParent;
                        if (onSliceParent instanceof PolyvLiveOnSliceControl) {
                            PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) onSliceParent;
                            if ("delete".equals(onSliceControl.data.type)) {
                                deleteOnSliceDraw(onSliceControl.data.ID, onSliceControl.data.autoId, onSliceControl.data.pageId);
                            } else if ("alldelete".equals(onSliceControl.data.type)) {
                                clearOnSliceDraw(onSliceControl.data.autoId, onSliceControl.data.pageId);
                            }
                        } else if (onSliceParent instanceof PolyvLiveOnSliceDraw) {
                            PolyvLiveOnSliceDraw onSliceDraw = (PolyvLiveOnSliceDraw) onSliceParent;
                            addOnSliceDraw(onSliceDraw);
                        } else if (onSliceParent instanceof PolyvLiveOnSliceOpen) {
                            clearAllOnSliceDraw();
                        }
                    }
                    for (int i = 0; i < newList.size(); i++) {
                        TorlevoLivePPTDrawEntity drawEntity = newList.get(i);
                        for (int j = 0; j < drawEntity.onSliceDraws.size(); j++) {
                            addOnSliceDraw(drawEntity.onSliceDraws.get(j));
                        }
                    }
                    isGetContentSuccess = true;
                    if (!isDoPause && isGetContentSuccess)
                        selectDrawPage();
                }
            }

            @Override
            public void fail(String message, int failCode) {
                callonError(String.format("获取ppt内容失败(%s)", message), failCode);
            }

            @Override
            public void reconnect(long currentReconnectCount) {
                // Reports a network error once, on exactly the tenth reconnect, while the retries
                // go on.
                if (currentReconnectCount == 10) {
                    callonError(String.format("获取ppt内容失败(%s)", "网络异常"), TorlevoLivePPTContent.failCodes[0]);
                }
            }
        });
    }

    @Override
    public void initParams(final TorlevoChatManager chatManager, final TorlevoLiveVideoView videoView) {
        isPlayback = false;
        mChatManager = chatManager;
        mVideoView = videoView;
        chatManager.setPptDataListener(new TorlevoChatManager.PPTDataListener() {
            @Override
            public void onData(String playbackSessionKey, String eventName, String dataString) {
                if (isPlayback || isAlone)
                    return;
                try {
                    if ("onSliceID".equals(eventName)) {
                        PolyvLiveOnSliceID onSliceID = PolyvLiveOnSliceID.jsonToObject(dataString);
                        if (onSliceID == null)
                            return;
                        // A slide ID event starts a session: load its stroke history, apply its
                        // screen-share state, draw its first page and report camera state.
                        getPPTContent(onSliceID.data.sessionId, playbackSessionKey);
                        doSwapLocation(onSliceID.data.isShareOpen == 1 ? true : false);
                        onDrawFirstFrame(onSliceID, onSliceID.data.autoId, onSliceID.data.pageId);
                        callonCloseCam(onSliceID.data.isCamClosed);
                    } else if ("onSliceStart".equals(eventName)) {
                        PolyvLiveOnSliceStart onSliceStart = PolyvLiveOnSliceStart.jsonToObject(dataString);
                        // autoId -1 means there is no page to draw and isCamClosed -1 means there
                        // is no camera state; in either case that step is skipped.
                        if (onSliceStart.data.autoId != -1)
                            onDrawFirstFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
                        if (onSliceStart.data.isCamClosed != -1)
                            callonCloseCam(onSliceStart.data.isCamClosed);
                    } else if ("onSliceDraw".equals(eventName)) {
                        PolyvLiveOnSliceDraw onSliceDraw = PolyvLiveOnSliceDraw.jsonToObject(dataString);
                        addOnSliceDraw(onSliceDraw);
                    } else if ("onSliceControl".equals(eventName)) {
                        PolyvLiveOnSliceControl onSliceControl = PolyvLiveOnSliceControl.jsonToObject(dataString);
                        // Control types: switchpage changes page, ScreenShare swaps layout,
                        // closeCamera reports camera state, delete removes one stroke by position
                        // and alldelete clears one page; other types do nothing.
                        if ("switchpage".equals(onSliceControl.data.type)) {
                            onDrawSwitchPageFrame(onSliceControl, onSliceControl.data.autoId, onSliceControl.data.pageId);
                        } else if ("ScreenShare".equals(onSliceControl.data.type)) {
                            doSwapLocation(onSliceControl.data.isShareOpen == 1 ? true : false);
                        } else if ("closeCamera".equals(onSliceControl.data.type)) {
                            callonCloseCam(onSliceControl.data.isCamClosed);
                        } else if ("delete".equals(onSliceControl.data.type)) {
                            deleteOnSliceDraw(onSliceControl.data.ID, onSliceControl.data.autoId, onSliceControl.data.pageId);
                        } else if ("alldelete".equals(onSliceControl.data.type)) {
                            clearOnSliceDraw(onSliceControl.data.autoId, onSliceControl.data.pageId);
                        }
                    } else if ("onSliceOpen".equals(eventName)) {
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
    public void setCloseCamListener(TorlevoLiveCloseCamListener listener) {
        mCloseCamListener = listener;
    }

    @Override
    public void setNextLive(String channelId, String channelPasswd, String nickname) {
        // Uses a fixed default avatar address.
        setNextLive(channelId, channelPasswd, nickname, "http://images.example/images/effect/effect-device.png");
    }

    /**
     * Cancels URL fetches and image requests, drops every queued page event and releases the lock,
     * so the next page request starts straight away.
     */
    private synchronized void clearWaitPageFrame() {
        mOneJson.shutdown();
        requestManager.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        // removeAll with the list itself as argument empties the list.
        onWaitSliceControls.removeAll(onWaitSliceControls);
        drawPageLock = false;
    }

    @Override
    public void clearCanvas(boolean recoveryCanvas) {
        if (recoveryCanvas) {
            isDoPause = true;
            lastDrawPage.bitmap = null;
            pauseDrawPage.bitmap = null;
            clearWaitPageFrame();
        }
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.argb(0x0, 0, 0, 0), PorterDuff.Mode.CLEAR);
            unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Returns the view to its pre-session state: swapping is disabled until the video measures
     * again, history and strokes are dropped, the canvas is cleared, and the floating container
     * (this view's parent or the video's parent) gets back the size recorded in reInvalidate.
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
            if (isPPTViewCanMove) {
                ViewGroup.LayoutParams layoutParams = ((ViewGroup) getParent()).getLayoutParams();
                layoutParams.width = moveParentViewWidth;
                layoutParams.height = moveParentViewHeight;
                ((ViewGroup) getParent()).setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = getVideoViewParent().getLayoutParams();
                layoutParams.width = moveParentViewWidth;
                layoutParams.height = moveParentViewHeight;
                getVideoViewParent().setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setNextLive(String channelId, String channelPasswd, String nickname, String userAvata) {
        if (isFirstCreated) {
            prepareForNext();
            mChatManager.reset();
            if (isPPTViewCanMove) {
                swapLocation(false, true, true);
            }
            mChatManager.login(channelId, channelPasswd, nickname, userAvata);
        } else {
            mChatManager.pptLogin(channelId, channelPasswd, nickname, userAvata);
        }
        isDoStart = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Detaches the danmaku view and adds it back at index 0 of its container; surface-based
     * danmaku views are put on top on the way, so they stay above the video surface raised as a
     * media overlay.
     */
    private void reInvalidatePptDanmaku(ViewGroup parent, boolean playerReInvalidate) {
        int danmakuIndex = playerReInvalidate ? videoViewDanmakuIndex : pptViewDanmakuIndex;
        if (danmakuIndex != -1) {
            ViewGroup dmParent = ((ViewGroup) parent.getChildAt(danmakuIndex));
            View danmakuView = dmParent.getChildAt(0);
            if (danmakuView != null) {
                dmParent.removeView(danmakuView);
                if (danmakuView instanceof DanmakuSurfaceView)
                    ((DanmakuSurfaceView) danmakuView).setZOrderOnTop(true);
                dmParent.addView(danmakuView, 0);
            }
        }
    }

    private void reInvalidateVideoViewDanmaku(ViewGroup parent, boolean pptReInvalidate) {
        int danmakuIndex = pptReInvalidate ? pptViewDanmakuIndex : videoViewDanmakuIndex;
        if (danmakuIndex != -1) {
            ViewGroup dmParent = ((ViewGroup) parent.getChildAt(danmakuIndex));
            View danmakuView = dmParent.getChildAt(0);
            if (danmakuView != null) {
                dmParent.removeView(danmakuView);
                if (danmakuView instanceof DanmakuSurfaceView)
                    ((DanmakuSurfaceView) danmakuView).setZOrderOnTop(true);
                dmParent.addView(danmakuView, 0);
            }
        }
    }

    /**
     * Runs once after the first layout. It detaches and re-adds the video view and this view at
     * their own indexes, with the video surface's overlay flag matching its position, and records
     * the floating container's measured size for prepareForNext.
     */
    private void reInvalidate() {
        if (isPPTViewCanMove) {
            ViewGroup videoViewParent = getVideoViewParent();
            int index = videoViewParent.indexOfChild(isPlayback ? mPlaybackVideoView : mVideoView);
            videoViewParent.removeView(isPlayback ? mPlaybackVideoView : mVideoView);
            IRenderView renderView = getVideoViewRenderView();
            if (renderView instanceof SurfaceRenderView)
                ((SurfaceRenderView) renderView).setZOrderMediaOverlay(false);
            videoViewParent.addView(isPlayback ? mPlaybackVideoView : mVideoView, index);

            ViewGroup parent = (ViewGroup) getParent();
            moveParentViewWidth = parent.getMeasuredWidth();
            moveParentViewHeight = parent.getMeasuredHeight();
            int pptIndex = parent.indexOfChild(this);
            parent.removeView(this);
            parent.addView(this, pptIndex);
            reInvalidateVideoViewDanmaku(videoViewParent, false);
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int pptIndex = parent.indexOfChild(this);
            parent.removeView(this);
            parent.addView(this, pptIndex);

            ViewGroup videoViewParent = getVideoViewParent();
            moveParentViewWidth = videoViewParent.getMeasuredWidth();
            moveParentViewHeight = videoViewParent.getMeasuredHeight();
            int index = videoViewParent.indexOfChild(isPlayback ? mPlaybackVideoView : mVideoView);
            videoViewParent.removeView(isPlayback ? mPlaybackVideoView : mVideoView);
            IRenderView renderView = getVideoViewRenderView();
            if (renderView instanceof SurfaceRenderView)
                ((SurfaceRenderView) renderView).setZOrderMediaOverlay(true);
            videoViewParent.addView(isPlayback ? mPlaybackVideoView : mVideoView, index);
            reInvalidatePptDanmaku(parent, false);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (!isFirstCreated) {
            isFirstCreated = !isFirstCreated;
            if (isDoStart) {
                mChatManager.reset();
                mChatManager.delayLogin();
            }
        }
        drawLastPage();
        // Adds the one-shot layout listener only once; it removes itself after one run, using the
        // older method name below API 16.
        if (!isReInvalided) {
            isReInvalided = true;
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    reInvalidate();
                    if (Build.VERSION.SDK_INT >= 16) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        selectDrawPage();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Takes the oldest waiting event, if no load is running, and starts it; that load takes the
     * lock again and calls this method when it ends, so the queue drains one event per load. Slide
     * ID and start events go through onDrawFirstFrame, which empties the rest of the queue.
     */
    private synchronized void onDrawWaitPageFrame() {
        if (!drawPageLock && onWaitSliceControls.size() > 0) {
            PolyvLiveOnSliceParent onSliceParent = onWaitSliceControls.remove(0);
            if (onSliceParent instanceof PolyvLiveOnSliceControl) {
                PolyvLiveOnSliceControl onSliceControl = (PolyvLiveOnSliceControl) onSliceParent;
                onDrawSwitchPageFrame(onSliceControl, onSliceControl.data.autoId,
                        onSliceControl.data.pageId);
            } else if (onSliceParent instanceof PolyvLiveOnSliceOpen) {
                PolyvLiveOnSliceOpen onSliceOpen = (PolyvLiveOnSliceOpen) onSliceParent;
                onDrawSwitchPageFrame(onSliceOpen, onSliceOpen.data.autoId, onSliceOpen.data.pageId);
            } else if (onSliceParent instanceof PolyvLiveOnSliceID) {
                PolyvLiveOnSliceID onSliceID = (PolyvLiveOnSliceID) onSliceParent;
                onDrawFirstFrame(onSliceID, onSliceID.data.autoId, onSliceID.data.pageId);
            } else if (onSliceParent instanceof PolyvLiveOnSliceStart) {
                PolyvLiveOnSliceStart onSliceStart = (PolyvLiveOnSliceStart) onSliceParent;
                onDrawFirstFrame(onSliceStart, onSliceStart.data.autoId, onSliceStart.data.pageId);
            }
        }
    }

    private void drawPaint(final Canvas canvas, long autoId, int pageId) {
        // Strokes are skipped once history has loaded while the brush is closed; before history
        // arrives they are drawn whatever the brush state.
        if (!isOpenBrush && isGetContentSuccess) {
            return;
        }
        for (int i = 0; i < drawEntities.size(); i++) {
            TorlevoLivePPTDrawEntity drawEntity = drawEntities.get(i);
            long drawAutoId = drawEntity.autoId;
            int drawPageId = drawEntity.pageId;
            if (autoId == drawAutoId && pageId == drawPageId) {
                List<PolyvLiveOnSliceDraw> onSliceDraws = drawEntity.onSliceDraws;
                for (int j = 0; j < onSliceDraws.size(); j++) {
                    PolyvLiveOnSliceDraw onSliceDraw = onSliceDraws.get(j);
                    pptPagePaint.setAntiAlias(true);
                    pptPagePaint.setStyle(Paint.Style.STROKE);
                    pptPagePaint.setColor(Color.parseColor(onSliceDraw.data.color));
                    if ("line".equals(onSliceDraw.data.type)) {
                        pptPagePaint.setDither(true);
                        pptPagePaint.setStrokeJoin(Paint.Join.ROUND);
                        pptPagePaint.setStrokeCap(Paint.Cap.ROUND);
                        pptPagePaint.setStrokeWidth(onSliceDraw.data.size);
                        float lastX = -1;
                        float lastY = -1;
                        for (int k = 0; k < onSliceDraw.data.points.size(); k++) {
                            PolyvLiveOnSliceDraw.Point point = onSliceDraw.data.points.get(k);
                            // Points are scaled from the sender's client size to the parent
                            // container's current size. Example: x 400 with clientWidth 800 and a
                            // parent width of 360 gives 180.
                            float pointX = point.x * ((ViewGroup) getParent()).getWidth() / ((float) onSliceDraw.data.clientWidth);
                            float pointY = point.y * ((ViewGroup) getParent()).getHeight() / ((float) onSliceDraw.data.clientHeight);
                            // A line joins each point to the one before it, so the first point
                            // only sets the start and a single point draws nothing.
                            if (lastX != -1 && lastY != -1)
                                canvas.drawLine(lastX, lastY, pointX, pointY, pptPagePaint);
                            lastX = pointX;
                            lastY = pointY;
                        }
                    } else if ("rect".equals(onSliceDraw.data.type) || "circ".equals(onSliceDraw.data.type)) {
                        pptPagePaint.setStrokeWidth(onSliceDraw.data.size);
                        float lastX = -1;
                        float lastY = -1;
                        float newX = -1;
                        float newY = -1;
                        for (int k = 0; k < onSliceDraw.data.points.size(); k++) {
                            PolyvLiveOnSliceDraw.Point point = onSliceDraw.data.points.get(k);
                            // Rectangles and ovals use only the first two points as opposite
                            // corners; with fewer than two points the unset corner stays at -1.
                            if (k == 0) {
                                lastX = point.x * ((ViewGroup) getParent()).getWidth() / ((float) onSliceDraw.data.clientWidth);
                                lastY = point.y * ((ViewGroup) getParent()).getHeight() / ((float) onSliceDraw.data.clientHeight);
                            } else if (k == 1) {
                                newX = point.x * ((ViewGroup) getParent()).getWidth() / ((float) onSliceDraw.data.clientWidth);
                                newY = point.y * ((ViewGroup) getParent()).getHeight() / ((float) onSliceDraw.data.clientHeight);
                            }
                        }
                        if ("rect".equals(onSliceDraw.data.type)) {
                            canvas.drawRect(lastX, lastY, newX, newY, pptPagePaint);
                        } else if ("circ".equals(onSliceDraw.data.type)) {
                            Rect rect = new Rect((int) lastX, (int) lastY, (int) newX, (int) newY);
                            RectF rectF = new RectF(rect);
                            canvas.drawOval(rectF, pptPagePaint);
                        }
                    } else if ("text".equals(onSliceDraw.data.type)) {
                        pptPagePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        pptPagePaint.setFakeBoldText(true);
                        pptPagePaint.setStrokeWidth(0);
                        float scaleX = onSliceDraw.data.clientWidth / (((ViewGroup) getParent()).getWidth() + 0f);
                        float scaleY = onSliceDraw.data.clientHeight / (((ViewGroup) getParent()).getHeight() + 0f);
                        // The text size is scaled by client/view ratios, with each term held at
                        // -0.4 or more. Example: a client width of 720 on a 360-wide view gives
                        // scale 2 and term -0.4, so factor 0.6 and size 20 becomes 12; a client
                        // width of 360 on a 720-wide view gives scale 0.5, factor 1.9 and size 38.
                        int textMaxSize = (int) ((Math.max(Math.max(-0.4f, 1.4f - scaleX), Math.max(-0.4f, 1.4f - scaleY)) + 1) * onSliceDraw.data.size);
                        pptPagePaint.setTextSize(textMaxSize);
                        PolyvLiveOnSliceDraw.Point point = onSliceDraw.data.points.get(0);
                        float pointX = point.x * ((ViewGroup) getParent()).getWidth() / ((float) onSliceDraw.data.clientWidth);
                        float pointY = point.y * ((ViewGroup) getParent())
                                .getHeight() / ((float) onSliceDraw.data.clientHeight);
                        // The baseline is moved down by the text size, so the sent point marks
                        // roughly the top of the text rather than its baseline.
                        canvas.drawText(onSliceDraw.data.content, pointX, pointY + textMaxSize, pptPagePaint);
                    }
                }
            }
        }
    }

    /**
     * Carries the autoId and pageId of the image it was created for, so a finished load records
     * and draws the right page's strokes.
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
            // Ignored after destroy. With nothing queued, the chained call on target runs while
            // the shared counter stays below getPicCount; for example, with 12, failures 1 to 11
            // take that path and the 12th releases the lock and reports error 2004. If events are
            // waiting, this page is dropped and the next one starts.
            if (!isDoDestroy) {
                if (onWaitSliceControls.size() <= 0) {
                    if (++reloadBitmapCount < getPicCount) {
                        target.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
                    } else {
                        reloadBitmapCount = 0;
                        drawPageLock = false;
                        callonError(String.format("ppt图片加载失败(%s)", e == null ? "null" : e.getMessage()), 2004);
                    }
                } else {
                    reloadBitmapCount = 0;
                    drawPageLock = false;
                    onDrawWaitPageFrame();
                }
            }
            return true;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, ahs<Bitmap> target, boolean isFromMemoryCache,
                                       boolean isFirstResource) {
            // The bitmap is stored even while paused, so resume can show it; it is drawn now when
            // resumed, or during playback when the session has a slide. The lock is then released
            // and the next queued event starts.
            if (!isDoDestroy) {
                reloadBitmapCount = 0;
                lastDrawPage.bitmap = resource;
                lastDrawPage.autoId = autoId;
                lastDrawPage.pageId = pageId;
                if (!isDoPause || (isPlayback && !isAlone)) {
                    Canvas canvas = lockCanvas();
                    if (canvas != null) {
                        canvas.drawBitmap(resource, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()), pptPagePaint);
                        drawPaint(canvas, autoId, pageId);
                        unlockCanvasAndPost(canvas);
                    }
                }
                drawPageLock = false;
                onDrawWaitPageFrame();
            }
            return true;
        }
    }
}
