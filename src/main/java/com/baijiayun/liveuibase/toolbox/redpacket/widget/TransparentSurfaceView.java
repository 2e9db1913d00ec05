/*
 * Runs a falling red-packet game on a transparent, top-most SurfaceView. start arms an RxJava
 * timer that adds packets every three seconds on the main thread. It also posts message 1 to a
 * DrawHandler on a private HandlerThread, where startDraw draws one frame and re-posts itself
 * until stopDraw removes the pending message. The packet list and touch-point list are
 * CopyOnWriteArrayLists because the main thread writes them while the draw thread reads them.
 * Touches build a short trail of recent points, which is drawn as a tapered polygon and hit-tested
 * against packet rectangles; the first packet not yet robbed is reported to the click listener.
 * pause stops spawning and drawing; destroy also quits the draw thread and recycles the bitmaps
 * there.
 */
package com.baijiayun.liveuibase.toolbox.redpacket.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.liveuibase.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class TransparentSurfaceView extends SurfaceView implements DrawInterface {
    public final String className = TransparentSurfaceView.class.getName();
    /**
     * Packets added per timer tick; with model.duration 10, ticks 0 to 3 pass the filter (3 <
     * 3.33), giving 40 packets.
     */
    public final int spawnPerTick = 10;
    /**
     * Per-frame counts rebuilt by startDraw: closedCount counts unopened packets on screen,
     * visibleCount counts every on-screen packet, opened or not.
     */
    public int closedCount;
    public int visibleCount;
    /**
     * Packets removed after falling past the bottom, plus the on-screen count added by stopDraw;
     * reset only by start.
     */
    public int missedCount;
    public DrawHandler drawHandler;
    /**
     * Set by pause and cleared by start; while set, touches are ignored and repeated pause calls
     * send no second stop message.
     */
    public boolean paused;
    public Paint titlePaint, scorePaint, bitmapPaint;
    public Paint trailStrokePaint, trailFillPaint;
    public Path trailPath;
    public Bitmap packetBitmap, openBitmaps[];
    public int measuredWidth, measuredHeight;
    public int packetWidth, packetHeight;
    public int coinWidth, coinHeight;
    /**
     * The coin animation lasts 500 ms at 50 ms per frame, so frame indexes 0 to 9 are shown; e.g.
     * 230 ms after opening gives frame 4.
     */
    public final int coinAnimDuration = 500;
    public final int coinFrameCount = 14;
    public final int coinFrameDuration = 50;

    /**
     * Shared by the spawn timer and the fall speed: ticks pass while tick < duration / 3, and a
     * packet falls measuredHeight + packetHeight pixels every 3 seconds.
     */
    public final float durationDivisor = 3.0f;

    /**
     * Touch point stamped with its creation time in milliseconds, which the ACTION_MOVE pruning
     * compares against the current time.
     */
    public static class RedPointF extends PointF {
        public long createTime;

        public RedPointF(float x, float y) {
            super(x, y);
            createTime = System.currentTimeMillis();
        }
    }

    public Disposable timerDisposable;

    /**
     * When false, onTouchEvent consumes touches without recording points or hit-testing.
     */
    public boolean robEnabled = false;

    /**
     * Written on the main thread by spawnModel and destroy, read and pruned on the draw thread;
     * the copy-on-write list lets startDraw remove entries while iterating its snapshot.
     */
    public List<MoveModel> models = new CopyOnWriteArrayList<>();
    /**
     * Appended by onTouchEvent on the main thread in time order, oldest first, and copied to an
     * array by drawTrail on the draw thread.
     */
    public List<RedPointF> touchPoints = new CopyOnWriteArrayList<>();

    /**
     * Reused by every frame instead of allocating a rectangle per packet.
     */
    public RectF packetRect = new RectF();
    public RectF coinRect = new RectF();

    /**
     * Not reset by start, so move ids keep rising across rounds.
     */
    public int nextMoveId = 1;

    public TransparentSurfaceView(Context context) {
        this(context, null);
    }

    public TransparentSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TransparentSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OnClickRedPacketListener clickListener;
    public Paint debugPaint;

    public final void initView(Context context) {
        SurfaceHolder holder = getHolder();
        // Z-order on top plus a translucent format let the surface show above the window, with
        // transparent areas where nothing is drawn.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(UtilsKt.getDp(10));
        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setColor(Color.parseColor("#FFDBDB"));
        scorePaint.setTextSize(UtilsKt.getDp(14));
        // Draw messages run on this thread's looper, so each frame is rendered off the main
        // thread; the thread is quit only by destroy.
        HandlerThread thread = new HandlerThread("redPacket");
        thread.start();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel, half of the default ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        drawHandler = new DrawHandler(thread.getLooper(), this);
        packetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_packet_down, options);
        packetWidth = UtilsKt.getDp(63 - 4);
        packetHeight = UtilsKt.getDp(120 - 2);
        // All 14 slots are filled here, and destroy relies on every slot being non-null when it
        // recycles them.
        openBitmaps = new Bitmap[coinFrameCount];
        openBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_1, options);
        openBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_2, options);
        openBitmaps[2] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_3, options);
        openBitmaps[3] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_4, options);
        openBitmaps[4] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_5, options);
        openBitmaps[5] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_6, options);
        openBitmaps[6] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_7, options);
        openBitmaps[7] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_8, options);
        openBitmaps[8] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_9, options);
        openBitmaps[9] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_10, options);
        openBitmaps[10] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_11, options);
        openBitmaps[11] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_12, options);
        openBitmaps[12] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_13, options);
        openBitmaps[13] = BitmapFactory.decodeResource(getResources(), R.drawable.bjy_base_iv_lp_ui_red_open_14, options);
        // Coin frames are drawn in a square 120 dp box centred on the opened packet.
        coinWidth = coinHeight = UtilsKt.getDp(120);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        trailStrokePaint = new Paint();
        trailStrokePaint.setAntiAlias(true);
        trailStrokePaint.setColor(Color.parseColor("#F7B500"));
        trailStrokePaint.setStrokeWidth(3);
        trailStrokePaint.setStyle(Paint.Style.STROKE);
        trailFillPaint = new Paint();
        trailFillPaint.setAntiAlias(true);
        trailFillPaint.setColor(Color.WHITE);
        trailFillPaint.setStyle(Paint.Style.FILL);
        debugPaint = new Paint();
        debugPaint.setAntiAlias(true);
        debugPaint.setColor(Color.RED);
        debugPaint.setTextSize(40);

        trailPath = new Path();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for spawnModel and startDraw, which read them from the main thread and the draw
        // thread.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public void start(LPRedPacketModel model) {
        paused = false;
        models.clear();
        missedCount = 0;
        // interval emits 0, 1, 2 and so on every 3 s, starting at once; the filter keeps only
        // ticks below duration / 3, and later ticks are dropped until the subscription is
        // disposed.
        timerDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                .filter(aLong -> aLong < model.duration / durationDivisor)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    for (int i = 0; i < spawnPerTick; i++) {
                        spawnModel();
                    }
                });
        // Message 1 makes DrawHandler call startDraw on the draw thread, which begins the
        // self-reposting frame loop.
        drawHandler.sendEmptyMessage(1);
    }

    public final void spawnModel() {
        Random random = new Random();
        MoveModel model = new MoveModel();
        model.moveId = nextMoveId;
        // x is one of 11 evenly spaced columns from 0 to measuredWidth - packetWidth; e.g. width
        // 1080 and packet 177 give steps of 90.3 up to 903, so the packet never overhangs the
        // right edge.
        model.x = (measuredWidth - packetWidth) / 10f * random.nextInt(11);
        // Starts fully above the top, up to one extra view height higher, so packets from one tick
        // enter at different times; measuredHeight must be positive or nextInt throws.
        model.initY = model.y = -packetHeight - random.nextInt(measuredHeight);
        // createTime anchors the fall in startDraw, so y depends on elapsed time rather than frame
        // count.
        model.createTime = System.currentTimeMillis();
        models.add(model);
        nextMoveId++;
    }

    public void pause() {
        // Only the first pause after start sends message 2, so stopDraw adds visibleCount to
        // missedCount once.
        if (!paused) {
            drawHandler.sendEmptyMessage(2);
        }
        paused = true;
        RxUtils.dispose(timerDisposable);
    }

    public void destroy() {
        RxUtils.dispose(timerDisposable);
        if (drawHandler != null) {
            // Dropping queued frames first keeps the loop from drawing again before the cleanup
            // task runs.
            drawHandler.removeCallbacksAndMessages(null);
            // Bitmaps are released on the draw thread so no frame can be using them.
            drawHandler.post(() -> {
                // Clears anything queued between the outer removal and this task, then quits the
                // looper so the thread ends after this message.
                drawHandler.removeCallbacksAndMessages(null);
                drawHandler.getLooper().quit();
                if (packetBitmap != null) {
                    packetBitmap.recycle();
                    packetBitmap = null;
                }
                if (openBitmaps != null) {
                    for (int i = 0; i < openBitmaps.length; i++) {
                        openBitmaps[i].recycle();
                        openBitmaps[i] = null;
                    }
                    openBitmaps = null;
                }
            });
        }
        models.clear();
    }

    @Override
    public void startDraw() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        // lockCanvas returns null when the surface is not ready; re-posting message 1 retries on a
        // later pass without drawing.
        if (canvas == null) {
            drawHandler.sendEmptyMessage(1);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        closedCount = 0;
        visibleCount = 0;
        // CLEAR mode wipes the previous frame's pixels, since the surface is translucent and
        // nothing else erases them.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (MoveModel model : models) {
            // Packets are drawn at the position computed in the previous frame; the new position
            // is set below for the next frame.
            packetRect.set(model.x, model.y, model.x + packetWidth, model.y + packetHeight);
            // A packet counts as visible once its bottom edge reaches the view's top;
            // firstShowTime is set on its first visible frame only.
            if (model.y >= -packetHeight) {
                if (!model.isOpen) {
                    if (model.firstShowTime == 0) {
                        model.firstShowTime = System.currentTimeMillis();
                    }
                    canvas.drawBitmap(packetBitmap, null, packetRect, bitmapPaint);
                    closedCount++;
                }
                visibleCount++;
            }
            // Once the top edge passes the bottom, the packet is counted as missed and removed;
            // the copy-on-write iterator still walks its snapshot, so removing it here is allowed.
            if (model.y >= measuredHeight) {
                missedCount++;
                models.remove(model);
            } else {
                float offsetSecond = (currentTimeMillis - model.createTime) / 1000f;
                // Speed is (measuredHeight + packetHeight) / 3 px per second, so a packet starting
                // at -packetHeight reaches measuredHeight in 3 s.
                model.y = model.initY + (measuredHeight + packetHeight) / durationDivisor * offsetSecond;
            }
            if (!model.isOpen) {
                continue;
            }
            // openedY freezes the position at the first opened frame, so the coin animation stays
            // in place while the packet keeps falling.
            if (model.openedY == 0) {
                model.openedY = model.y;
            }
            // Packets without a positive score skip the animation and are just marked done.
            if (model.hasShowCoinAnim || model.scoreAmount <= 0) {
                model.hasShowCoinAnim = true;
            } else {
                // openTime is taken on the first animated frame, so timing starts when drawing
                // first sees the packet opened.
                if (model.openTime == 0) {
                    model.openTime = currentTimeMillis;
                }
                if (currentTimeMillis - model.openTime < coinAnimDuration) {
                    // Centres the coin box on the packet: packet x + packetWidth/2 - coinWidth/2,
                    // and likewise for y from openedY.
                    float x = (model.x + (packetWidth >> 1)) - (coinWidth >> 1);
                    float y = (model.openedY + (packetHeight >> 1)) - (coinHeight >> 1);
                    int frameIndex = (int) ((currentTimeMillis - model.openTime) / coinFrameDuration);
                    if (frameIndex > 13) {
                        frameIndex = 13;
                    }
                    if (frameIndex >= 0 && frameIndex < openBitmaps.length) {
                        coinRect.set(x, y, x + coinWidth, y + coinHeight);
                        canvas.drawBitmap(openBitmaps[frameIndex], null, coinRect, bitmapPaint);
                        // The score label rises as frames advance, using integer math: with
                        // coinHeight 360 it starts 120 px below the box top at frame 0 and reaches
                        // the top at frame 7 (7 * 240 / 14 = 120).
                        int titleY = (int) (y + coinHeight / 3 - frameIndex * (coinHeight / 3 * 2) / coinFrameCount);
                        canvas.drawText("+" + model.scoreAmount, x + coinRect.width() / 8 * 3, titleY, scorePaint);
                    }
                } else {
                    model.hasShowCoinAnim = true;
                }
            }
        }
        // The trail is drawn last, so it sits above packets and coins.
        drawTrail(canvas, touchPoints, 8);

        if (holder.getSurface().isValid()) {
            holder.unlockCanvasAndPost(canvas);
        }
        // Re-posting message 1 schedules the next frame; stopDraw ends the loop by removing this
        // pending message.
        drawHandler.sendEmptyMessage(1);
    }

    //绘制粘滞气泡
    public final void drawTrail(Canvas canvas, List<RedPointF> points, float width) {
        // Snapshots the points so touch changes on the main thread cannot alter the array
        // mid-build; three points is the minimum, giving one interior point.
        RedPointF pointArray[] = points.toArray(new RedPointF[0]);
        if (pointArray == null || pointArray.length <= 2) {
            return;
        }
        List<PointF> upPointList = new ArrayList<>();
        List<PointF> downPointList = new ArrayList<>();
        // Walks from the newest point at the array end toward the oldest, offsetting each interior
        // point to both sides; neither endpoint gets offsets.
        float lastX = pointArray[pointArray.length - 1].x;
        float lastY = pointArray[pointArray.length - 1].y;
        for (int i = pointArray.length - 2; i > 0; i--) {
            float now_x = pointArray[i].x;
            float now_y = pointArray[i].y;

            float next_x = pointArray[i - 1].x;
            float next_y = pointArray[i - 1].y;

            float xuanwaixian_shu = (float) Math.sqrt((next_y - lastY) * (next_y - lastY) + (lastX - next_x) * (lastX - next_x));
            float xuanneixian_shu = (float) Math.sqrt((now_y - lastY) * (now_y - lastY) + (lastX - now_x) * (lastX - now_x));

            // (sin, cos) is the unit normal of the chord from the newer neighbour to the older
            // one.
            float sin = (next_y - lastY) / xuanwaixian_shu;
            float cos = (lastX - next_x) / xuanwaixian_shu;
            double n = pointArray.length - 2 - i;
            // The half-width tapers with n, the steps back from the newest interior point: n = 0
            // gives 8 and n = 5 gives 8 / 2.45 ≈ 3.3. Dividing by the dot product with the normal
            // of the segment to the newer neighbour widens the offset at bends, in mitre style.
            float a = (float) (1 / (0.04 * n * n + n * 0.09 + 1)) * width / (((now_y - lastY) / xuanneixian_shu) * sin + ((lastX - now_x) / xuanneixian_shu) * cos);
            float deltaX = sin * a;
            float deltaY = a * cos;
            // Each axis offset is capped at width, which bounds the widening when the dot product
            // is small.
            if (Math.abs(deltaX) > width) {
                deltaX = deltaX > 0 ? width : -width;
            }
            if (Math.abs(deltaY) > width) {
                deltaY = deltaY > 0 ? width : -width;
            }
            PointF upPoint = new PointF(now_x + deltaX, now_y + deltaY);
            upPointList.add(upPoint);
            PointF downPoint = new PointF(now_x - deltaX, now_y - deltaY);
            downPointList.add(downPoint);
            lastX = now_x;
            lastY = now_y;
        }
        trailPath.reset();
        // The outline runs along the upper side from the newest end to the oldest point as the
        // tip, then back along the reversed lower side, and close joins it to the start.
        trailPath.moveTo(upPointList.get(0).x, upPointList.get(0).y);
        for (int i = 1; i < upPointList.size(); i++) {
            trailPath.lineTo(upPointList.get(i).x, upPointList.get(i).y);
        }
        trailPath.lineTo(pointArray[0].x, pointArray[0].y);
        Collections.reverse(downPointList);
        for (int i = 0; i < downPointList.size(); i++) {
            trailPath.lineTo(downPointList.get(i).x, downPointList.get(i).y);
        }
        trailPath.close();
        // The stroke is drawn first, so the white fill covers its inner half.
        canvas.drawPath(trailPath, trailStrokePaint);
        canvas.drawPath(trailPath, trailFillPaint);
    }

    @Override
    public void stopDraw() {
        // Runs on the draw thread between frames, so removing message 1 drops the follow-up posted
        // by the last frame and ends the loop.
        drawHandler.removeMessages(1);
        // Packets still on screen when drawing stops are counted as missed.
        missedCount += visibleCount;
    }

    public interface OnClickRedPacketListener {
        void onClick(MoveModel redPacketInfo);
    }

    public void setOnClickRedPacketListener(OnClickRedPacketListener onClickRedPacketListener) {
        this.clickListener = onClickRedPacketListener;
    }

    public void setRobEnable(boolean robEnable) {
        this.robEnabled = robEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when disabled consumes the gesture so it does not pass through.
        if (!robEnabled || paused) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh gesture starts a trail and is hit-tested immediately.
                touchPoints.add(new RedPointF(event.getX(), event.getY()));
                checkTouchHit();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the trail, so drawTrail draws nothing on the next
                // frame.
                touchPoints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // drop points older than 200ms; if none is recent, nothing is dropped
                int removeIndex = 0;
                // Points are appended in time order, so the first recent point marks where the
                // stale prefix ends; e.g. ages 350, 250 and 120 ms give removeIndex 2.
                for (; removeIndex < touchPoints.size(); removeIndex++) {
                    if (System.currentTimeMillis() - touchPoints.get(removeIndex).createTime <= 200) {
                        break;
                    }
                }
                if (removeIndex >= touchPoints.size()) {
                    removeIndex = 0;
                }
                touchPoints.removeAll(touchPoints.subList(0, removeIndex));
                touchPoints.add(new RedPointF(event.getX(), event.getY()));
                checkTouchHit();
                break;
        }
        return true;
    }

    /**
     * Tests every trail point against every packet rectangle at its current y, which the draw
     * thread moves each frame; the first packet not marked isRob that contains a point goes to the
     * listener, so at most one callback fires per call, and a packet keeps matching on later
     * events until its isRob is set.
     */
    public final void checkTouchHit() {
        if (clickListener == null) {
            return;
        }
        for (PointF point : touchPoints) {
            for (MoveModel model : models) {
                Rect rect = new Rect((int) model.x, (int) model.y, (int) model.x + packetWidth, (int) model.y + packetHeight);
                if (!model.isRob && rect.contains((int) point.x, (int) point.y)) {
                    clickListener.onClick(model);
                    return;
                }
            }
        }
    }
}
