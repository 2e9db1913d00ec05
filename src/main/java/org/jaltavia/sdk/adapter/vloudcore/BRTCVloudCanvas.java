/*
 * Places a BRTCSurfaceViewRenderer inside a FrameLayout taken from a BRTCAdaptCanvas and ties the
 * renderer's setup and teardown to the renderer's window attachment. init creates the renderer and
 * registers one attach listener: attaching initializes the renderer, detaching releases it, and
 * the optional stateCallback hears each event afterwards. setAdaptCanvas moves the renderer into
 * the adapt canvas's FrameLayout, after which fill mode, rotation and z-order changes reach the
 * renderer through mainHandler. clearAllViews undoes the link by emptying the container and
 * clearing the adapt canvas's back-reference.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.RendererCommon;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCRenderConfig;
import org.jaltavia.webrtc.sdk.BRTCSurfaceViewRenderer;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

public class BRTCVloudCanvas extends BRTCVideoView implements BRTCRenderConfig {

    public static final String TAG = "BRTCVloudCanvas";

    /**
     * Inset applied to each of the four sides of the renderer when enableVideoColored is set;
     * FrameLayout margins are in pixels.
     */
    public static final int DEFAULT_MARGIN = 10;

    /**
     * Held weakly so this canvas does not keep the adapt canvas alive; clearAllViews sets it to
     * null.
     */
    public WeakReference<BRTCAdaptCanvas> adaptCanvasRef;
    /**
     * Null until setViewContainer2 receives a FrameLayout; while it is null, setRenderMode only
     * stores the mode and setRenderRotation does nothing.
     */
    public FrameLayout viewContainer;
    /**
     * Last requested z-order: setZOrderMediaOverlay compares against it to decide whether to
     * re-add the renderer, and setViewContainer2 applies it to a newly added renderer.
     */
    public boolean zOrderMediaOverlay;
    public View.OnAttachStateChangeListener attachListener;
    /**
     * True from an attach-driven initializeRenderView until the next releaseRenderView, so
     * repeated attach or detach events do not initialize or release the renderer twice.
     */
    public boolean rendererInitialized;
    public boolean main;

    public ViewRendererStateCallback stateCallback;

    public BRTCVloudCanvas(Context context) {
        super(context);
    }

    /**
     * Does nothing when mainHandler is null; otherwise all work runs on mainHandler. Removing the
     * children detaches the renderer, which fires the listener's release path if the container is
     * on screen, before the listener is unregistered. Clearing the adapt canvas's canvas and both
     * references makes later setRenderMode and setRenderRotation calls skip renderer work.
     */
    public void clearAllViews() {
        if (mainHandler != null) {
            mainHandler.post(() -> {
                if (viewContainer != null) {
                    viewContainer.removeAllViews();
                    view.removeOnAttachStateChangeListener(attachListener);
                    LogUtil.i(TAG, "clearAllViews of FrameLayout(" + viewContainer.hashCode() + ") for " + attachedName);
                }

                if (adaptCanvasRef != null && adaptCanvasRef.get() != null) {
                    adaptCanvasRef.get().setCanvas(null);
                }
                adaptCanvasRef = null;
                viewContainer = null;
            });
        }
    }


    /**
     * Each call builds a new renderer, but the attach listener is created only once and reused.
     * Because the listener reads the view field rather than capturing a renderer, it always acts
     * on the latest renderer. Callbacks on stateCallback run after the renderer has been
     * initialized or released.
     */
    @Override
    public void init() {

        LogUtil.d(TAG, "init() " + attachListener);

        view = new BRTCSurfaceViewRenderer(mContext.get());

        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LogUtil.d(TAG, "onViewAttachedToWindow(" + attachedName + "), viewContainer: " + viewContainer);
                    if (attachedName != null && viewContainer != null) {
                        LogUtil.i(TAG, "BRTCSurfaceViewRenderer(" + view.hashCode() + ") for " + attachedName + " [+] to FrameLayout " + viewContainer.hashCode());
                    }
                    initializeRenderView();
                    if (stateCallback != null) {
                        stateCallback.onViewAttachedToWindow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LogUtil.d(TAG, "onViewDetachedFromWindow(" + attachedName + "), viewContainer: " + viewContainer);
                    if (attachedName != null && viewContainer != null) {
                        LogUtil.i(TAG, "BRTCSurfaceViewRenderer(" + view.hashCode() + ") for " + attachedName + " [-] from FrameLayout " + viewContainer.hashCode());
                    }

                    releaseRenderView();

                    if (stateCallback != null) {
                        stateCallback.onViewDetachedFromWindow();
                    }
                }
            };
        }

        view.addOnAttachStateChangeListener(attachListener);

        // setRenderMode applies the stored mode to the new renderer whenever a container is set;
        // without one it only stores the mode.
        setMirror(horizontalMirror, verticalMirror);
        setRenderMode(renderMode);
        // Rotation is skipped here until a container exists, and setViewContainer2 does not
        // reapply it, so it must be set again after a container arrives.
        setRenderRotation(renderRotation);
    }

    public boolean isMain() {
        return main;
    }

    /**
     * Views that are not a BRTCAdaptCanvas are ignored; the adapt canvas's getView() becomes the
     * container only if it is a FrameLayout.
     */
    public void setAdaptCanvas(BRTCVideoView adaptCanvas) {
        if (adaptCanvas instanceof BRTCAdaptCanvas) {
            adaptCanvasRef = new WeakReference<>((BRTCAdaptCanvas) adaptCanvas);
            setViewContainer2(adaptCanvas.getView());
        }
    }

    /**
     * Has no effect before init has created the renderer.
     */
    public void setIsPreview(boolean isPreview) {
        if (view != null) {
            ((BRTCSurfaceViewRenderer) view).setIsPreview(isPreview);
        }
    }

    public void setMain(boolean main) {
        this.main = main;
    }


    /**
     * The renderer is captured when the call is made and the flags are applied later on
     * mainHandler; requestLayout makes the mirrored drawing take effect.
     */
    @Override
    public void setMirror(boolean mirror, boolean mirrorVertically) {
        final BRTCSurfaceViewRenderer renderView = (BRTCSurfaceViewRenderer) view;

        mainHandler.post(() -> {
            renderView.setMirror(mirror);
            renderView.setMirrorVertically(mirrorVertically);
            renderView.requestLayout();
        });


    }

    /**
     * Empty; the colored-background setting is read only when setViewContainer2 builds the layout
     * params.
     */
    @Override
    public void videoColoredEnableUpdate() {

    }

    /**
     * Runs on mainHandler. A SurfaceView's z-order is taken when its surface is created, so the
     * renderer is removed and added back only when the value changes and a container holds it. The
     * new value is stored in every case for the next setViewContainer2.
     */
    @Override
    public void setZOrderMediaOverlay(boolean isMedia) {

        mainHandler.post(() -> {
            if (Boolean.compare(isMedia, zOrderMediaOverlay) != 0 && view != null && viewContainer != null) {
                // Re-attach the SurfaceViewRenderer when zOrderMediaOverlay changes
                BRTCSurfaceViewRenderer surfaceViewRenderer = (BRTCSurfaceViewRenderer) view;
                surfaceViewRenderer.setZOrderMediaOverlay(isMedia);
                // Removing every child leaves the container holding only the renderer after it is
                // added back.
                viewContainer.removeAllViews();
                viewContainer.addView(surfaceViewRenderer, surfaceViewRenderer.getLayoutParams());

                LogUtil.i(TAG, "BRTCSurfaceViewRenderer (" + view.hashCode() + ") for " + attachedName
                        + " re-add to FrameLayout " + viewContainer.hashCode() + " since z-order media overlay changed to " + isMedia);
            }

            zOrderMediaOverlay = isMedia;
        });
    }

    /**
     * Returns early only for an unchanged mode with no container; an unchanged mode with a
     * container is applied again, which setViewContainer2 relies on to push the stored mode onto a
     * freshly added renderer. Fill maps to SCALE_ASPECT_FILL and every other mode to
     * SCALE_ASPECT_FIT.
     */
    @Override
    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        if (this.renderMode == renderMode && viewContainer == null) {
            return;
        }

        this.renderMode = renderMode;

        if (viewContainer == null) {
            return;
        }

        final BRTCSurfaceViewRenderer renderView = (BRTCSurfaceViewRenderer) view;

        mainHandler.post(() -> {
            switch (renderMode) {
                case BRTCVideoFillMode_Fill:
                    renderView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    break;
                default:
                    renderView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    break;
            }
            renderView.requestLayout();
        });

    }

    /**
     * renderRotation is an index into BRTCVideoRotation.values(), so 0 picks the first constant
     * and a value outside the enum's range throws ArrayIndexOutOfBoundsException on the calling
     * thread. The value is not stored.
     */
    @Override
    public void setRenderRotation(int renderRotation) {
        if (viewContainer == null) {
            return;
        }

        final BRTCSurfaceViewRenderer renderView = (BRTCSurfaceViewRenderer) view;

        final BRTCDef.BRTCVideoRotation rotation = BRTCDef.BRTCVideoRotation.values()[renderRotation];

        mainHandler.post(() -> {
            switch (rotation) {
                case BRTCVideoRotation_90:
                    renderView.setRotation(90);
                    break;
                case BRTCVideoRotation_180:
                    renderView.setRotation(180);
                    break;
                case BRTCVideoRotation_270:
                    renderView.setRotation(270);
                    break;
                case BRTCVideoRotation_0:
                default:
                    renderView.setRotation(0);
                    break;
            }
            renderView.requestLayout();
        });

    }

    public void setViewRendererStateCallback(ViewRendererStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }


    /**
     * ThreadUtils.invokeAtFrontUninterruptibly runs initRenderer on mainHandler's thread ahead of
     * queued tasks and waits for it, so the flag is set only after the renderer is set up.
     */
    public final void initializeRenderView() {
        LogUtil.d(TAG, "(" + attachedName + ") initializeRenderView: " + rendererInitialized + " view: " + view.hashCode());
        if (!rendererInitialized) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> initRenderer((BRTCSurfaceViewRenderer) view));
            rendererInitialized = true;
        }
    }

    /**
     * Passes attachedName to the renderer; the registered events only report the first rendered
     * frame and each size or rotation change, tagged with the renderer's hash and attachedName.
     */
    public final void initRenderer(final BRTCSurfaceViewRenderer renderer) {
        if (renderer != null) {
            LogUtil.i(TAG, "init BRTCSurfaceViewRenderer(" + renderer.hashCode() + ") for " + attachedName);
            renderer.init(new RendererCommon.RendererEvents() {
                              @Override
                              public void onFirstFrameRendered() {
                                  BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT, "onFirstFrameRendered(" + renderer.hashCode() + ") for " + attachedName);
                              }

                              @Override
                              public void onFrameResolutionChanged(final int videoWidth, final int videoHeight,
                                                                   final int renderFrameRotation) {
                                  BRTCUtils.reportAndLogout2(TAG, BRTCCoreLogLevel.INFO, BRTCCoreLogModuleTag.LM_EVENT,
                                          "onFrameResolutionChanged(" + renderer.hashCode() + ")" + "(" + videoWidth + "x" + videoHeight + ","
                                                  + renderFrameRotation + ") for " + attachedName);
                              }
                          }, attachedName
            );
        }
    }

    /**
     * Mirrors initializeRenderView: the release runs on mainHandler's thread and finishes before
     * the flag is cleared, and a second detach without an attach does nothing.
     */
    public final void releaseRenderView() {
        LogUtil.d(TAG, "(" + attachedName + ") releaseRenderView: " + rendererInitialized + " view: " + view.hashCode());
        if (rendererInitialized) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> releaseRenderer((BRTCSurfaceViewRenderer) view));
            rendererInitialized = false;
        }
    }

    public final void releaseRenderer(final BRTCSurfaceViewRenderer renderer) {
        if (renderer != null) {
            LogUtil.i(TAG, "release BRTCSurfaceViewRenderer(" + renderer.hashCode() + ") for " + attachedName);
            renderer.release();
        }
    }

    /**
     * Ignores anything but a FrameLayout. The renderer fills the container, centered, and is first
     * removed from any earlier parent because a view can have only one parent. Adding it fires the
     * attach listener, which sets up the renderer, if the container is on screen. The stored
     * z-order and fill mode are then applied to it. With no renderer yet, only the container is
     * recorded.
     */
    public final void setViewContainer2(View surfaceView) {
        if (surfaceView instanceof FrameLayout) {
            viewContainer = (FrameLayout) surfaceView;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

            if (enableVideoColored) { // add a margin to show the color of the background of the view
                layoutParams.bottomMargin = DEFAULT_MARGIN;
                layoutParams.topMargin = DEFAULT_MARGIN;
                layoutParams.leftMargin = DEFAULT_MARGIN;
                layoutParams.rightMargin = DEFAULT_MARGIN;
            }

            if (view != null) {
                final ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    LogUtil.d(TAG, "Remove BRTCSurfaceViewRenderer(" + view.hashCode() + ") from FrameLayout(" + parent.hashCode() + ") for " + attachedName);
                    parent.removeView(view);
                }

                viewContainer.addView(view, layoutParams);
                ((BRTCSurfaceViewRenderer) view).setZOrderMediaOverlay(zOrderMediaOverlay);
                setRenderMode(renderMode);
                LogUtil.i(TAG, "setViewContainer(FrameLayout: " + viewContainer.hashCode() + ") for BRTCSurfaceViewRenderer(" + view.hashCode() + ") of " + attachedName);
            }

        }
    }


    /**
     * Lets an owner react to the renderer entering or leaving a window after the renderer has been
     * set up or released.
     */
    public interface ViewRendererStateCallback {

        void onViewAttachedToWindow();

        void onViewDetachedFromWindow();

    }


}
