/*
 * Paints a barcode scanner overlay on top of a camera preview. Each onDraw pulls the framing rect
 * and preview size from the CameraPreview, draws corner brackets and darkens everything outside
 * the frame. It then shows either a held result bitmap or the pulsing centre line and candidate
 * points, scaled from preview to view coordinates. A ValueAnimator sweeps a second line down the
 * frame. onDraw starts it lazily, and it is stopped when framing is unavailable, on reset or on
 * detach; stopping also zeroes laserPosition so that line is hidden.
 */
package com.syvonix.lib.applet.modules.barcode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.modules.ext.DimensionUtils;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.Size;

import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends View {

    /**
     * Pulse ramp for the centre line, one entry per onDraw, so the line fades in and out over
     * eight frames.
     */
    protected static final int[] LASER_ALPHAS = {0, 64, 128, 192, 255, 192, 128, 64};

    protected final Paint paint;
    protected Bitmap resultBitmap;
    protected int maskColor;
    protected final int resultColor;
    protected final int laserColor;
    protected final int possibleResultColor;
    protected int laserAlphaIndex;
    protected boolean laserVisible;
    /**
     * Points drawn once as small dots and then cleared. resultPoints moves here after its own
     * draw, so each result point shows as a large dot and then as a small one on the next frame.
     */
    protected List<ResultPoint> possibleResultPoints;
    protected List<ResultPoint> resultPoints;
    protected CameraPreview cameraPreview;
    protected Rect framingRect;
    protected Size previewSize;

    public ValueAnimator laserAnimator;
    /**
     * Top of the sweeping line in view pixels; 0 means no line is drawn, which also covers the 500
     * ms start delay before the first update.
     */
    public int laserPosition;
    public int laserAlpha;

    /**
     * Height of the laser line
     */
    public int edgeGap;

    /**
     * Distance over which the sweeping line fades in near the top of the frame and out near the
     * bottom.
     */
    public final float fadeDistance;

    public float density;

    public final int cornerLength;
    public final int cornerThickness;


    public ScanLinePainter lineRenderer;


    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = getContext().getResources().getDisplayMetrics().density;
        laserPosition = 0;
        laserAlpha = 0;
        edgeGap = (int) (8 * density);

        lineRenderer = new ScanLinePainter(4 * density);

        cornerThickness = DimensionUtils.dpToPx(this, 2.5f);
        cornerLength = DimensionUtils.dp2pxView(this, 30);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fadeDistance = DimensionUtils.dpToPx(this, 40);

        Resources resources = getResources();

        maskColor = resources.getColor(R.color.fin_applet_barcode_viewfinder_mask);
        resultColor = resources.getColor(R.color.fin_applet_barcode_result_view);
        laserColor = resources.getColor(R.color.fin_applet_barcode_viewfinder_laser);
        possibleResultColor = resources.getColor(R.color.fin_applet_barcode_possible_result_points);
        laserAlphaIndex = 0;
        resultPoints = new ArrayList<>(20);
        possibleResultPoints = new ArrayList<>(20);
    }

    public final void startLaserAnimation() {

        if (laserAnimator == null) {
            // The frame is captured once, so a later framing change only applies after
            // stopLaserAnimation clears the animator and a draw creates a new one.
            final Rect framing = framingRect;
            if (framing == null || previewSize == null) {
                return;
            }

            // Sweeps from the frame top to its bottom minus the line height, so the line never
            // crosses the bottom edge, restarting from the top every 2 s.
            laserAnimator = ValueAnimator.ofInt(framing.top, framing.bottom - edgeGap);
            laserAnimator.setStartDelay(500);
            laserAnimator.setRepeatCount(-1);
            laserAnimator.setRepeatMode(ValueAnimator.RESTART);
            laserAnimator.setDuration(2000);
            laserAnimator.setInterpolator(new LinearInterpolator());
            laserAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int position = (int) animation.getAnimatedValue();
                    // Skips repeated values so the view is only invalidated when the line moves.
                    if (position == getLaserPosition(ViewfinderView.this)) {
                        return;
                    }
                    setLaserPosition(ViewfinderView.this, position);
                    // Example at density 2: fadeDistance is 80, edgeGap is 16 and the frame runs
                    // from 100 to 600. Position 140 gives alpha 40/80*255 = 127. Position 560 ends
                    // at 576, past 520, giving 24/80*255 = 76. Positions in between get 255.
                    if (getLaserPosition(ViewfinderView.this) - framing.top < getFadeDistance(ViewfinderView.this)) {
                        setLaserAlpha(ViewfinderView.this, (int) ((getLaserPosition(ViewfinderView.this) - framing.top) / getFadeDistance(ViewfinderView.this) * 255.0f));
                    } else if (getLaserPosition(ViewfinderView.this) + getEdgeGap(ViewfinderView.this) > framing.bottom - getFadeDistance(ViewfinderView.this)) {
                        setLaserAlpha(ViewfinderView.this, (int) ((framing.bottom - getLaserPosition(ViewfinderView.this) - getEdgeGap(ViewfinderView.this)) / getFadeDistance(ViewfinderView.this) * 255.0f));
                    } else {
                        setLaserAlpha(ViewfinderView.this, 255);
                    }
                    ViewfinderView.this.invalidate();
                }
            });
            laserAnimator.start();
        }


    }

    public final void stopLaserAnimation() {
        if (laserAnimator != null) {
            laserAnimator.cancel();
            laserAnimator = null;
        }
        laserPosition = 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLaserAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshFraming();

        final Rect frame = framingRect;
        if (frame == null) {
            stopLaserAnimation();
            return;
        }
        final Size previewSize = this.previewSize;
        if (previewSize == null) {
            stopLaserAnimation();
            return;
        }
        int width = getWidth();
        int height = getHeight();

         //画四个角


        paint.setColor(laserColor);
        // Eight bars form the four corner brackets. Each is a horizontal bar cornerLength wide and
        // cornerThickness tall, plus a vertical bar starting below it so the two do not overlap.
        // Right and bottom are treated as the last covered pixel, hence the +1.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness, paint);
        canvas.drawRect(frame.left, frame.top + cornerThickness, frame.left + cornerThickness, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right + 1 - cornerLength, frame.top, frame.right + 1, frame.top + cornerThickness, paint);
        canvas.drawRect(frame.right + 1 - cornerThickness, frame.top + cornerThickness, frame.right + 1, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom + 1 - cornerThickness, frame.left + cornerLength, frame.bottom + 1, paint);
        canvas.drawRect(frame.left, frame.bottom + 1 - cornerLength, frame.left + cornerThickness, frame.bottom + 1 - cornerThickness, paint);
        canvas.drawRect(frame.right + 1 - cornerLength, frame.bottom + 1 - cornerThickness, frame.right + 1, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1 - cornerThickness, frame.bottom + 1 - cornerLength, frame.right + 1, frame.bottom + 1 - cornerThickness, paint);

         //画上下左右的区域
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Draw the exterior (i.e. outside the framing rect) darkened
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side strips span only the frame's rows, so the four rectangles cover the outside
        // without overlapping.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null) {
            paint.setAlpha(160);
            // A held result image is stretched into the frame and drawn semi-transparent.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {


            if (laserVisible) {
                paint.setColor(laserColor);
                // Alpha is set after the colour because setColor also replaces the paint's alpha.
                paint.setAlpha(LASER_ALPHAS[laserAlphaIndex]);
                laserAlphaIndex = (laserAlphaIndex + 1) % LASER_ALPHAS.length;
                // The centre line is 3 px tall, from one pixel above the frame's midpoint to two
                // below.
                int middle = frame.height() / 2 + frame.top;
                canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
            }

            // Points arrive in preview coordinates. For example, a 1280-wide preview in a
            // 1080-wide view gives scaleX 0.84375, so x 640 is drawn at 540.
            float scaleX = getWidth() / (float) previewSize.width;
            float scaleY = getHeight() / (float) previewSize.height;


            if (!possibleResultPoints.isEmpty()) {
                paint.setAlpha(80);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : possibleResultPoints) {
                    canvas.drawCircle((int) (point.getX() * scaleX), (int) (point.getY()
                            * scaleY), 3.0f, paint);
                }
                possibleResultPoints.clear();
            }

            // If only some, redraw while others will appear to flash away
            if (!resultPoints.isEmpty()) {
                paint.setAlpha(160);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : resultPoints) {
                    canvas.drawCircle((int) (point.getX() * scaleX), (int) (point.getY()
                            * scaleY), 6.0f, paint);
                }
                // Swapping keeps this frame's result points for one more draw as small dots and
                // leaves an empty list for new results.
                List<ResultPoint> temp = resultPoints;
                resultPoints = possibleResultPoints;
                possibleResultPoints = temp;
                resultPoints.clear();
            }


        }

        if (laserPosition != 0) {
            lineRenderer.setTop(laserPosition);
            lineRenderer.setLeft(frame.left);
            lineRenderer.setSize(frame.width(), edgeGap);
            lineRenderer.setAlpha(this.laserAlpha);
            lineRenderer.draw(canvas);
        }
        // Called every frame, but it only builds an animator when none exists and framing is
        // known.
        startLaserAnimation();

    }

    public void setCameraPreview(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;

        // Each call adds a new state listener; only previewSized acts, refreshing the framing and
        // redrawing.
        cameraPreview.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void cameraError(Exception e) {

            }

            @Override
            public void previewSized() {
                refreshFraming();
                invalidate();
            }

            @Override
            public void previewStarted() {

            }

            @Override
            public void previewStopped() {

            }

            @Override
            public void cameraClosed() {

            }
        });

    }

    public void setLaserVisibility(boolean visible) {
        this.laserVisible = visible;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void reset() {
        stopLaserAnimation();
    }

    public void refreshFraming() {

        // Without a preview there is nothing to frame, so the sweep stops. A null rect or size
        // from the preview leaves the previous values in place.
        if (cameraPreview == null) {
            stopLaserAnimation();
            return;
        }
        Rect framingRect = cameraPreview.getFramingRect();
        Size previewSize = cameraPreview.getPreviewSize();
        if (framingRect == null || previewSize == null) {
            return;
        }
        this.framingRect = framingRect;
        this.previewSize = previewSize;
    }

    /**
     * Static accessors used by the animator's update listener to read and write the laser fields.
     */
    public static int getLaserPosition(ViewfinderView v) {
        return v.laserPosition;
    }

    public static int setLaserPosition(ViewfinderView v, int laserPosition) {
        v.laserPosition = laserPosition;
        return laserPosition;
    }

    public static float getFadeDistance(ViewfinderView v) {
        return v.fadeDistance;
    }

    public static int setLaserAlpha(ViewfinderView v, int l) {
        v.laserAlpha = l;
        return l;
    }

    public static int getEdgeGap(ViewfinderView v) {
        return v.edgeGap;
    }

}
