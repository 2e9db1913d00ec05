/*
 * Wraps an external OES texture and the SurfaceTexture that feeds it, and exposes that texture as
 * a lockable GL texture. Construction either sets the texture up on a retained EGL context that is
 * made current only for the setup, or, when a destructor runner is supplied instead, keeps no
 * context at all; exactly one of the two is kept. Frame arrivals go to the EventCallback, and
 * updateTextureImage then latches the frame while holding the same ReentrantLock that lockTexture
 * keeps across a consumer's use. onRelease notifies the callback, frees the SurfaceTexture under
 * that lock, and deletes the texture either through the runner or on the retained context.
 */
package com.tencent.xcast;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;

import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/** SurfaceTextureHolder:
 * Linking GLTextureHolder and SurfaceTexture.
 * It'll follow caller's GLContext/GLThreadContext,
 * Will bind texture into caller's GLTextureContext.*/
public class SurfaceTextureHolder extends RefCountDelegate implements GLTextureHolder{
    /**
     * Shared GL helper used by this class and by SurfaceTextureToSurface for texture generation,
     * texture parameters, and texture and framebuffer deletion.
     */
    static final GLId GLID = new GLES20IdImpl();

    /** Runner of texture destructor**/
    public interface TextureDestructorRunner{
        /** post work to run**/
        void post(@NonNull Runnable runnable);
    }
    /** EventCallback for SurfaceTextureHolder**/
    public interface EventCallback{
        /** call when the holder is being released **/
        void onRelease(SurfaceTextureHolder surfaceTextureHolder);
        /** call after new frame available **/
        void onFrameAvailable(SurfaceTextureHolder surfaceTextureHolder, SurfaceTexture text);
    }

    /** TextureDestructor**/
    static public class TextureDestructor implements Runnable{
        /**
         * Texture names to delete; the holder hands over its whole array, so every name in it is
         * deleted in one call.
         */
        @NonNull final int[] mTexture;

        /** create texture destructor **/
        @AnyThread
        public TextureDestructor(@NonNull int[] texture){
            this.mTexture = texture;
        }

        @WorkerThread
        @Override public void run() {
            // Runs on whatever thread the runner chooses, so the names are deleted from the GL
            // context current on that thread.
            GLID.glDeleteTextures(this.mTexture.length, this.mTexture, 0);
            if(Platform.isLogLevel(5)){
                StringBuilder builder = new StringBuilder();
                builder.append("glDeleteTextures");
                // Builds the log text with a dot before each name and one trailing dot; for a
                // single texture 7 it gives glDeleteTextures.7.
                for(int texture: this.mTexture){
                    builder.append('.');
                    builder.append(texture);
                }
                Platform.logInfo(builder.append('.').toString());
            }
        }
    }//class TextureDestructor

    /** HandlerDestructorRunner **/
    static public class HandlerDestructorRunner implements TextureDestructorRunner{

        @NonNull Handler mHandler;
        /**
         * create HandlerDestructorRunner
         */
        public HandlerDestructorRunner(@NonNull Handler handler) {
            this.mHandler = handler;
        }

        @Override
        public void post(@NonNull Runnable runnable) {
            // Runs inline when already on the handler's looper and posts otherwise, so the
            // destructor always executes on that looper's thread, and before post returns when
            // called from there.
            if(Looper.myLooper() == this.mHandler.getLooper()){
                runnable.run();
            }else{
                this.mHandler.post(runnable);
            }
        };
    }//class HandlerDestructorRunner

    /**
     * Package-visible so FrameAvailableForwarder can read it; cleared in onRelease so later frame
     * events are dropped.
     */
    @Nullable EventCallback mEventCallback;
    /**
     * Set only by the constructor that receives a context, which retains it; null for the runner
     * constructor. It is made current around GL work and released in onRelease.
     */
    private final EGLCoreContext mContext;
    private Surface mSurface;
    @GuardedBy("mLock") private SurfaceTexture mSurfaceTexture;
    /**
     * One-element array holding the OES texture name; set to null in onRelease, after which
     * lockTexture returns 0.
     */
    @GuardedBy("mLock") private int[] mOesTextureId;
    /**
     * Set only by the runner constructor and cleared once the destructor is posted; while it is
     * null, onRelease deletes the texture on mContext instead.
     */
    private TextureDestructorRunner mTextureDestructor;
    /**
     * Guards the SurfaceTexture and the texture name across updateTextureImage,
     * lockTexture/unlockTexture and onRelease; because it is reentrant, one thread may nest locks,
     * and each lock needs its own unlock.
     */
    private ReentrantLock mLock;

    /**
     * Latches the newest frame into the OES texture under mLock, so the texture cannot change
     * while a consumer holds lockTexture; does nothing once onRelease has cleared mSurfaceTexture.
     */
    @WorkerThread
    public void updateTextureImage(int inputWidth, int inputHeight,
                                   int paddingLeft, int paddingTop,
                                   int paddingRight, int paddingBottom){
        mLock.lock();
        try{
            if(this.mSurfaceTexture!=null){
                if(null!=this.mContext){
                    // Locking on the context object serializes makeCurrent and detach with
                    // onRelease and any other code that locks it, since updateTexImage needs the
                    // texture's GL context current on this thread.
                    synchronized (mContext) {
                        boolean isCurrentContext = this.mContext.isCurrentContext();
                        // If the caller already has the context current, it is left untouched;
                        // otherwise it is made current here and detached in the finally below,
                        // which restores the thread's state.
                        if (!isCurrentContext) {
                            int rc = this.mContext.makeCurrent();
                            if (rc != EGL14.EGL_SUCCESS) {
                                Platform.logError(String.format(Locale.getDefault(),
                                        "makeCurrent.failed.%s", EGLUtil.getEglErrorString(rc)));
                                // On failure the frame is not latched; the outer finally still
                                // releases mLock.
                                return;
                            }
                        }
                        try {
                            this.mSurfaceTexture.updateTexImage();
                        } finally {
                            if (!isCurrentContext) {
                                this.mContext.detachCurrent();
                            }
                        }
                    }
                }else{
                    // Runner-built holders have no context, so this relies on the calling thread
                    // already having the texture's context current.
                    this.mSurfaceTexture.updateTexImage();
                }
            }
        }finally {
            mLock.unlock();
        }
    }

    /** create surface texture holder **/
    @AnyThread
    public SurfaceTextureHolder(int width, int height, @NonNull EGLCoreContext eglCoreContext,
                                @NonNull EventCallback eventCallback)
            throws IllegalArgumentException{
        // Delegates with a null handler, so frame callbacks follow SurfaceTexture's default
        // behaviour when no handler is given.
        this(width, height, eglCoreContext, eventCallback, null);
    }

    /** create surface texture holder **/
    @AnyThread
    public SurfaceTextureHolder(int width, int height, @NonNull EGLCoreContext eglCoreContext,
                                @NonNull EventCallback eventCallback,
                                @Nullable Handler callbackHandler)
            throws IllegalArgumentException{
        super();
        this.mContext = eglCoreContext;
        this.mTextureDestructor = null;
        this.mOesTextureId = new int[1];
        this.mLock = new ReentrantLock();
        // Retained before any failure path, so the makeCurrent failure below releases it again
        // before throwing; on success, onRelease drops this reference.
        this.mContext.retain();
        boolean isCurrentContext = this.mContext.isCurrentContext();
        if(!isCurrentContext) {
            int ecode = this.mContext.makeCurrent();
            if (ecode != EGL14.EGL_SUCCESS) {
                this.mContext.release();
                String reason = String.format(Locale.getDefault(),
                        "makeCurrent.failed.%s", EGLUtil.getEglErrorString(ecode));
                Platform.logError(reason);
                throw new IllegalArgumentException(reason);
            }
        }
        // The finally detaches even if init throws, and only when this constructor made the
        // context current itself.
        try{
            init(width, height, eventCallback, callbackHandler);
        }finally {
            if(!isCurrentContext) {
                this.mContext.detachCurrent();
            }
        }
    }

    /** create surface texture holder **/
    @AnyThread
    public SurfaceTextureHolder(int width, int height, @NonNull EventCallback eventCallback,
                                @NonNull TextureDestructorRunner destructor) {
        super();
        // No context is kept; the runner later decides where the texture is deleted, and init runs
        // directly on the calling thread with no context switch.
        this.mContext = null;
        this.mTextureDestructor = destructor;
        this.mOesTextureId = new int[1];
        this.mLock = new ReentrantLock();
        init(width, height, eventCallback, null);
    }

    /** create the OES texture and the SurfaceTexture bound to it **/
    private void init(int width, int height, @NonNull EventCallback eventCallback,
                      @Nullable Handler callbackHandler){
        // Set before the listener is installed, so the first frame event already finds a callback.
        this.mEventCallback = eventCallback;
        // 创建一个外部纹理
        this.mOesTextureId[0] = GLID.generateTexture();
        // The texture uses the external OES target, which SurfaceTexture requires for the name it
        // is constructed with.
        GLID.setTextureParameters(this.mOesTextureId[0], GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE0);
        this.mSurfaceTexture = new SurfaceTexture(this.mOesTextureId[0]);
        // Sets the buffer size a producer gets when it does not choose one, here the requested
        // width by height.
        this.mSurfaceTexture.setDefaultBufferSize(width, height);
        // Events are delivered on callbackHandler's thread when one is given; mEventCallback is
        // read on each event, so clearing it in onRelease stops forwarding.
        this.mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                if (mEventCallback != null) {
                    mEventCallback.onFrameAvailable(SurfaceTextureHolder.this, surfaceTexture);
                }
            }
        }, callbackHandler);
        if(Platform.isDebugBuild) {
            Platform.logInfo(String.format(Locale.getDefault(),
                    "%h.new.tex.%d", this, this.mOesTextureId[0]));
        }
    }

    /** get this texture surface-object **/
    @AnyThread
    @NonNull
    public Surface getSurface(){
        // Created lazily once and cached, so every call returns the same Surface; onRelease
        // releases it.
        if(this.mSurface==null){
            this.mSurface = new Surface(this.mSurfaceTexture);
        }
        return this.mSurface;
    }

    /** get this texture surfaceTexture-object **/
    @AnyThread
    public SurfaceTexture getSurfaceTexture(){
        return this.mSurfaceTexture;
    }

    @Override
    @AnyThread
    public int getTexTarget() {
        // Constant, matching the target the texture was set up with in init.
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }//.getTexTarget

    @Override
    @AnyThread
    public int lockTexture() {
        int textureId;
        // Blocks while updateTextureImage or onRelease holds the lock. A nonzero result must be
        // paired with exactly one unlockTexture, while a 0 result after onRelease needs none.
        mLock.lock();
        textureId = this.mOesTextureId!=null ? this.mOesTextureId[0] : 0;
        // the lock stays held only when a valid texture is returned
        if(textureId==0){
            mLock.unlock();
        }
        return textureId;
    }

    @Override
    @AnyThread
    public void unlockTexture() {
        // Valid only after a nonzero lockTexture on the same thread; otherwise ReentrantLock
        // throws IllegalMonitorStateException.
        mLock.unlock();
    }

    @Override
    @AnyThread
    @SuppressLint("WrongThread")
    public void onRelease() {
        if(Platform.isDebugBuild) {
            Platform.logInfo(String.format(Locale.getDefault(),
                    "%h.release.mSurfaceTexture.%h.mTextureDestructor.%h.mContext.%h",
                    this, this.mSurfaceTexture, this.mTextureDestructor, this.mContext));
        }
        // The callback hears about the release first and is then cleared, so frame events arriving
        // during teardown go nowhere.
        if(this.mEventCallback!=null){
            this.mEventCallback.onRelease(this);
            this.mEventCallback = null;
        }
        int[] oldTextureId;
        // Taking the lock waits for any consumer still holding the texture from lockTexture, so
        // the texture is not released from under it.
        mLock.lock();
        try{
            if(this.mSurface!=null){
                this.mSurface.release();
            }
            if(this.mSurfaceTexture!=null){
                // The listener is removed before release so no further frame events reach this
                // holder.
                this.mSurfaceTexture.setOnFrameAvailableListener(null);
                this.mSurfaceTexture.release();
                this.mSurfaceTexture = null;
            }
            // A second onRelease stops here, so the texture name is handed off for deletion at
            // most once.
            if(this.mOesTextureId==null){
                return;
            }
            oldTextureId = this.mOesTextureId;
            // Cleared under the lock so later lockTexture calls return 0; the name itself is
            // deleted after unlocking.
            this.mOesTextureId = null;
        }finally {
            mLock.unlock();
        }
        // Runner-built holders hand deletion to the runner, which may run it inline or on its own
        // thread.
        if(this.mTextureDestructor!=null){
            this.mTextureDestructor.post(new TextureDestructor(oldTextureId));
            this.mTextureDestructor = null;
        }else {
            // Otherwise the retained context is made current if needed and the texture is deleted
            // there, serialized with updateTextureImage through the context monitor.
            synchronized (this.mContext) {
                boolean isCurrentContext = this.mContext.isCurrentContext();
                int rc = EGL14.EGL_SUCCESS;
                if (!isCurrentContext) {
                    rc = this.mContext.makeCurrent();
                    if (rc != EGL14.EGL_SUCCESS) {
                        Platform.logError(String.format(Locale.getDefault(),
                                "makeCurrent.failed.%s", EGLUtil.getEglErrorString(rc)));
                    }
                }
                try {
                    if (rc == EGL14.EGL_SUCCESS) {
                        if (Platform.isLogLevel(5)) {
                            Platform.logInfo(String.format(Locale.getDefault(), "%h.del.tex.%d",
                                    this, oldTextureId[0]));
                        }
                        // cleanup texture
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                        GLID.glDeleteTextures(oldTextureId.length, oldTextureId, 0);
                    } else {
                        // When makeCurrent failed, the texture name is only logged and not
                        // deleted.
                        if (Platform.isLogLevel(5)) {
                            Platform.logInfo(String.format(Locale.getDefault(), "makeCurrent.fail.texture.%d",
                                    oldTextureId[0]));
                        }
                    }
                } finally {
                    if (!isCurrentContext) {
                        this.mContext.detachCurrent();
                    }
                    // Drops the reference taken by retain in the constructor, whether or not the
                    // deletion ran.
                    this.mContext.release();
                }
            }
        }
    }//.onRelease

}//class SurfaceTextureHolder
