/*
 * Copies each frame from a SurfaceTexture either onto an output Surface or into an offscreen RGB
 * texture that other GL code can read. The constructor builds a private EGL context, then the
 * offscreen texture and framebuffer when no output surface is given, then a SurfaceTextureHolder
 * on that context and a drawer for its texture, and only at the end publishes the context. On each
 * frame event, under the object monitor, the code makes that context current, latches the frame
 * and draws it, then either swaps buffers or records a fence that lockTexture later waits on.
 * onRelease takes all state away under the monitor exactly once and frees the GL objects on the
 * private context.
 */
package com.tencent.xcast;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.tencent.avlab.sdk.Platform;

import java.util.Locale;

/** SurfaceTextureToSurface:
 * support copy frames to a specified surface;
 * It'll follow caller's GLContext/GLThreadContext;
 * Will bind to caller GL thread context. **/
public class SurfaceTextureToSurface extends RefCountDelegate implements GLTextureHolder{
    private static final String TAG = "SurfaceTextureToSurface";
    /**
     * Null until construction finishes and again after onRelease; while it is null the frame
     * handler returns early, so frames arriving then are neither drawn nor passed to the callback.
     */
    @GuardedBy("this") EGLCoreContext mContext;
    @GuardedBy("this") private SurfaceTextureHolder mHolder;
    @GuardedBy("this") SurfaceTextureDrawer mDrawer;
    @GuardedBy("this") private int[] mTextureId;
    @GuardedBy("this") private int[] mFrameBuffer;
    /**
     * Sync object for the last offscreen draw, 0 when none is pending; at most one exists, because
     * each new fence replaces the old one and lockTexture consumes it.
     */
    @GuardedBy("this") long mFence;

    /**
     * create SurfaceTextureToSurface;
     *   without an output surface, frames are drawn into an offscreen texture;
     *   with an output surface, frames are copied to that surface;
     * @param outputWidth output data width
     * @param outputHeight output data height
     * @param flipFrameBuffer flip y-cord
     * @param outputSurface output surface
     */
    @AnyThread
    public SurfaceTextureToSurface(int outputWidth, int outputHeight, boolean flipFrameBuffer,
                                   @Nullable Surface outputSurface, @Nullable SurfaceTextureHolder.EventCallback callback,
                                   @Nullable final Handler callbackHandler) throws OutOfMemoryError {
        super();
        this.mContext = null;
        this.mDrawer = null;
        this.mHolder = null;
        this.mTextureId = null;
        this.mFrameBuffer = null;
        this.mFence = 0;

        // prepare egl specific
        EGLCore eglCore = new EGLCore();
        {
            // Both failure paths release the partly built EGLCore before throwing.
            if (!eglCore.createContext(EGLUtil.getOffscreenContext(), true)) {// may out of memory
                eglCore.release();
                throw new OutOfMemoryError(String.format(Locale.getDefault(),
                     "%h.create.context.failed", this));
            }
            if(!eglCore.createSurface(outputSurface)){
                eglCore.release();
                throw new OutOfMemoryError(String.format(Locale.getDefault(),
                        "%h.create.surface.failed", this));
            }
        }

        // prepare opengl specific
        final boolean canSwapBuffer = outputSurface!=null;
        // Without an output surface, frames go to an outputWidth by outputHeight RGB texture
        // attached as the color buffer of a new framebuffer.
        if(!canSwapBuffer) {// need offscreen framebuffer
            this.mTextureId = new int[1];
            this.mFrameBuffer = new int[1];
            this.mTextureId[0] = SurfaceTextureHolder.GLID.generateTexture();
            SurfaceTextureHolder.GLID.setTextureParameters(this.mTextureId[0],
                    GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE1);
            // Null data only allocates storage, for example 1280 by 720 RGB bytes, without
            // uploading any pixels.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB,
                    outputWidth, outputHeight,
                    0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glGenFramebuffers(1, this.mFrameBuffer,0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.mFrameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, this.mTextureId[0], 0);
        }

        // Copied into finals for the frame handler, which draws at this fixed size on every frame.
        final int width = outputWidth, height = outputHeight;
        // The holder retains eglCore and makes it current only for its own setup if it is not
        // already current.
        this.mHolder = new SurfaceTextureHolder(outputWidth, outputHeight, eglCore,
                new SurfaceTextureHolder.EventCallback() {
                    @Override
                    public void onRelease(SurfaceTextureHolder thiz) {
                        if (callback != null) {
                            callback.onRelease(thiz);
                        }
                    }

                    @Override
                    public void onFrameAvailable(SurfaceTextureHolder thiz, SurfaceTexture text) {
                        // The monitor serializes frame handling with lockTexture and onRelease, so
                        // mFence and mContext cannot change while a draw is in progress.
                        synchronized (SurfaceTextureToSurface.this) {
                            if(mContext == null){
                                return;
                            }
                            // make the own context current on this thread
                            int ecode = mContext.makeCurrent();
                            /* guarantee make current */
                            if (ecode != EGL14.EGL_SUCCESS) {
                                Platform.logError(String.format(Locale.getDefault(),
                                        "makeCurrent.failed.%s", EGLUtil.getEglErrorString(ecode)));
                                return;
                            }
                            // updateTextureImage finds the context already current and leaves it
                            // that way; the finally detaches it after the draw and the swap or
                            // fence.
                            try {
                                // update to default-texture
                                thiz.updateTextureImage(width, height, 0, 0, 0, 0);
                                // draw to output-surface
                                mDrawer.draw(width, height, 0, 0, 0, 0);
                                // swap output-buffer
                                if (canSwapBuffer) {
                                    mContext.swapBuffers();
                                } else if (EGLUtil.isGLFenceAvailable()) {
                                    // Deleting an unconsumed earlier fence keeps only one alive;
                                    // if no consumer locked in between, that frame's fence is
                                    // simply replaced.
                                    if (mFence != 0) {
                                        GLES30.glDeleteSync(mFence);
                                    }
                                    // A fence is created only when fence support is detected;
                                    // without one, lockTexture has nothing to wait on.
                                    mFence = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
                                    EGLUtil.checkGlError(TAG);
                                }
                            } finally {
                                mContext.detachCurrent();
                            }
                        }
                        // call-back output frame event
                        if (callback != null) {
                            callback.onFrameAvailable(thiz, text);
                        }
                    }//.onFrameAvailable
                },//.SurfaceTextureHolder.EventCallback
                callbackHandler
        );//.new SurfaceTextureHolder
        // draws the holder's texture
        this.mDrawer = new SurfaceTextureDrawer(this.mHolder, false, flipFrameBuffer);

        {
            // Ends this thread's binding of the private context before publishing it; the frame
            // handler makes the context current on its own thread.
            eglCore.detachCurrent();
            // assign output.eglCore
            synchronized(this) {
                // Published last under the monitor, so the frame handler starts drawing only once
                // the holder and drawer exist.
                this.mContext = eglCore;
            }
        }
        if(Platform.isDebugBuild) {
            Platform.logInfo(String.format(Locale.getDefault(),
                    "%h.new", this));
        }
    }

    /** get eglCore-context **/
    @AnyThread
    public synchronized EGLCoreContext getContext(){
        return this.mContext;
    }

    /** get texture-holder **/
    @AnyThread
    public synchronized SurfaceTextureHolder getHolder(){
        return this.mHolder;
    }

    @Override
    @AnyThread
    public synchronized int getTexTarget() {
        // Returns 0 when frames go to an output surface, since consumers then have no texture.
        return this.mTextureId!=null ? GLES20.GL_TEXTURE_2D : 0;
    }//.getTexTarget

    @SuppressLint("NewApi")
    @Override
    @AnyThread
    public synchronized int lockTexture() {
        if(this.mTextureId==null){
            return 0;
        }
        // glWaitSync queues a wait on the caller's current GL context until the last draw
        // completes; the fence is then deleted and zeroed so it is waited on only once.
        if(this.mFence!=0){
            GLES30.glWaitSync(this.mFence, 0, GLES30.GL_TIMEOUT_IGNORED);
            GLES30.glDeleteSync(this.mFence);
            this.mFence = 0;
        }
        return this.mTextureId[0];
    }//.lockTexture

    /**
     * Nothing to undo, because lockTexture holds no lock once it returns.
     */
    @Override
    @AnyThread
    public void unlockTexture() {
    }//.unlockTexture

    @Override
    @AnyThread
    public void onRelease() {
        final EGLCoreContext eglContext;
        final SurfaceTextureDrawer drawer;
        final RefCountDelegate texture;
        final int[] textureId;
        final int[] frameBuffer;
        final long fence;
        // Takes a snapshot of every field and clears it under the monitor, so only the first call
        // continues and a concurrent frame handler sees a null context and stops.
        synchronized(this){
            if (this.mContext==null) {
                return;
            }
            eglContext = this.mContext;
            drawer = this.mDrawer;
            texture = this.mHolder;
            textureId = this.mTextureId;
            frameBuffer = this.mFrameBuffer;
            fence = this.mFence;
            this.mContext = null;
            this.mDrawer = null;
            this.mHolder = null;
            this.mTextureId = null;
            this.mFrameBuffer = null;
            this.mFence = 0;
        }
        if(Platform.isDebugBuild) {
            if(textureId!=null) {
                Platform.logInfo(String.format(Locale.getDefault(),
                        "%h.release.ctx.%h.holder.%h.tex.%d", this, eglContext, texture, textureId[0]));
            }else{
                Platform.logInfo(String.format(Locale.getDefault(),
                        "%h.release.ctx.%h.holder.%h", this, eglContext, texture));
            }
        }
        // The GL objects belong to the private context, so they are freed only if that context can
        // be made current; on failure, only a message is logged.
        int ecode = eglContext.makeCurrent();
        if(ecode==EGL14.EGL_SUCCESS) {
            // The holder and drawer are released while the context is current, before the texture
            // and framebuffer are deleted.
            texture.release();// others' holder
            drawer.release();
            if(textureId!=null) {
                // free gl resources
                if(EGLUtil.isGLFenceAvailable() && fence != 0){
                    GLES30.glDeleteSync(fence);
                }
                // Unbinds the texture from unit 1, where the constructor set it up, before
                // deleting it.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                SurfaceTextureHolder.GLID.glDeleteTextures(textureId.length, textureId, 0);
                SurfaceTextureHolder.GLID.glDeleteFramebuffers(frameBuffer.length, frameBuffer, 0);
            }
        }else{
            Platform.logInfo(String.format(Locale.getDefault(),
                    "%h.make.current.failed", this));
        }
        // Drops this object's reference to the context whether or not cleanup ran; the holder
        // manages the separate reference it retained.
        eglContext.release();
    }//.onRelease

}//class SurfaceTextureToSurface
