/*
 * Runs a render loop on its own thread. run calls drawFrame while running is true. drawFrame locks
 * the surface's canvas, hands it to the draw listener, pads the frame out to frameInterval
 * milliseconds and reports the elapsed time. start sets running and drawing before the thread
 * begins, setRunning(false) ends the loop after the current frame, and setDrawing(false) makes
 * frames sleep instead of drawing.
 */
package com.syvonix.lib.applet.media.video.render;

import android.graphics.Canvas;

public class DrawThread extends Thread {
    public final CanvasSurface surface;
    /**
     * Both flags are volatile because other threads write them while the loop reads them.
     */
    public volatile boolean running = false;
    public volatile boolean drawing = false;
    public int frameInterval = 10;
    public OnDrawListener drawListener;
    public FrameTimeListener frameListener;

    public interface FrameTimeListener {
        void onFrameTimed(long cost);
    }

    public interface OnDrawListener {
        void onDraw(Canvas canvas);
    }

    public DrawThread(CanvasSurface surface) {
        this.surface = surface;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.drawListener = listener;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * A failed or null lock skips the frame without sleeping or reporting a cost.
     */
    public final void drawFrame() {
        if (drawing && surface != null) {
            long startT = System.currentTimeMillis();
            Canvas canvas = null;
            try {
                canvas = surface.lockCanvas();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (canvas != null) {
                try {
                    // Drawing holds the CanvasSurface monitor, so other code synchronizing on it
                    // waits for the whole frame, including the padding sleep.
                    synchronized (surface) {
                        drawListener.onDraw(canvas);
                        int costT = (int) (System.currentTimeMillis() - startT);
                        // Example: with frameInterval 10 and a 4 ms draw, it sleeps 6 ms and
                        // reports about 10; a 15 ms draw skips the sleep and reports 15.
                        if (costT < frameInterval) {
                            try {
                                Thread.sleep(frameInterval - costT);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (frameListener != null) {
                            frameListener.onFrameTimed(System.currentTimeMillis() - startT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the canvas is posted even when the listener throws.
                    surface.unlockCanvasAndPost(canvas);
                }
            }
        } else {
            try {
                Thread.sleep(frameInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Not drawing: report a fixed cost of one second
            if (frameListener != null) {
                frameListener.onFrameTimed(1000);
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            drawFrame();
        }
    }

    @Override
    public synchronized void start() {
        this.running = true;
        this.drawing = true;
        super.start();
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isDrawing() {
        return drawing;
    }

}
