/*
 * Captures the device screen through MediaProjection and passes frames to native code, paced to a
 * target frame rate. A virtual display mirrors the screen into a Surface, and the capture mode
 * picks which Surface that is: a plain ImageReader surface, a SurfaceTextureToSurface chain that
 * feeds an ImageReader, or a SurfaceTextureHolder texture. A private HandlerThread receives frame
 * events and runs a Choreographer callback, doFrame, which hands at most one frame per interval to
 * the native callbacks. Setup runs in this order: init registers the configuration receiver,
 * setPermissionResult builds the projection, config stores the capture size, and start creates the
 * thread and display. stop or uninit tears them down. Orientation changes, whether seen by the
 * receiver or by polling, swap the capture width and height and rebuild the display. The `this`
 * lock guards the lifecycle, mImageReaderLock guards the reader and frame state, and
 * mScreenSizeLock guards the cached screen size and orientation.
 */
package com.tencent.xcast;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;
import com.tencent.xcast.av.utils.MediaProtectionIns;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Choreographer.FrameCallback so the same instance can be posted to the image thread's
 * Choreographer, which gives one doFrame call per vsync while capture runs.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final public class ScreenCapture implements Choreographer.FrameCallback
{
    ///////////
    // 常量
    
    final static protected String TAG = "ScreenCapture";
    
    /**
     * Buffer count for each ImageReader; the listener holds at most one acquired image in
     * mLastImage and closes it before acquiring the next.
     */
    final static private int MAX_IMAGES = 3;
    
    /**
     * Value that onConfigurationChanged compares configNoLock's result against to decide whether
     * to log a rebuild failure.
     */
    final static private int VIRTUAL_DISPLAY_CREATE_FAIL = -2;
    
    // 未知android版本是否会在app切换orientation的时候通知视频
    // 这个变量为false则在子线程轮询看当前的orientation是否有改变
    private static AtomicBoolean sSupportConfigureChanged = new AtomicBoolean( false );
    
    /**
     * Filter for the receiver that init registers and uninit unregisters.
     */
    final static private IntentFilter sConfigChangeIntentFilter = new IntentFilter( Intent.ACTION_CONFIGURATION_CHANGED );
    
    // 消息
    private static final int MSG_START_CAPTURE = 3;
    /**
     * Handled on the image thread: clears mCapturing, stops the frame loop and polling, then quits
     * the looper so stopInternal's join can return.
     */
    private static final int MSG_STOP_CAPTURE = 4;
    /**
     * Polling tick: while the receiver has not proven itself, the handler re-sends this every 500
     * ms to compare orientations.
     */
    private static final int MSG_DETECT_ORIENTATION = 5;
    
    //////////
    
    // 编号
    private static final int CAPTURE_IMAGE_READER = 0;
    /**
     * Draw mode renders the virtual display into a SurfaceTextureToSurface whose output is the
     * ImageReader surface; the constructor picks it when surface texture mode is not requested and
     * EGLUtil reports drawing available.
     */
    private static final int CAPTURE_IMAGE_READER_DRAW = 1;
    /**
     * Texture mode skips ImageReader; frames land in a SurfaceTextureHolder and doFrame passes the
     * holder to native code.
     */
    private static final int CAPTURE_SURFACE_TEXTURE = 2;
    
    /////////
    
    private Context mContext;
    
    private WindowManager mWindowMgr;
    
    private MediaProjectionManager mMediaProjectionManager;
    
    /**
     * Fixed at construction, so one instance never switches between reader and texture paths.
     */
    final private int mCaptureMode;
    
    /**
     * Incremented on every display creation, so names run ScreenCapture-0, ScreenCapture-1 and so
     * on across rebuilds.
     */
    private int mDisplayIndex;
    
    // ImageReader
    
    final private Object mImageReaderLock = new Object();
    
    /**
     * Set true when a display is built and false on stop; the listener, doFrame and
     * MSG_START_CAPTURE all check it, so late events after stop do nothing.
     */
    @GuardedBy( "mImageReaderLock" )
    private volatile boolean mCapturing = false;
    
    /**
     * Non-null only in texture mode while capturing; replaced on each display rebuild and released
     * by stopInternal.
     */
    @GuardedBy( "mImageReaderLock" )
    private SurfaceTextureHolder mSurfaceTextureHolder = null;
    
    // Surface => SurfaceTexture
    
    private boolean mTextureFrameAvailable = false;
    
    /**
     * Non-null only in draw mode; its output surface is mImageReader's surface, so the two are
     * replaced together.
     */
    @GuardedBy( "mImageReaderLock" )
    private SurfaceTextureToSurface mSurfaceToSurface = null;
    
    // ImageReader
    
    @GuardedBy( "mImageReaderLock" )
    private ImageReader mImageReader = null;
    
    /**
     * Newest acquired image that doFrame has not yet taken; doFrame takes ownership by setting it
     * to null, and the listener closes any image left unconsumed.
     */
    @GuardedBy( "mImageReaderLock" )
    private Image mLastImage = null;
    
    /**
     * One listener instance is reused for every ImageReader; the reader-identity check inside it
     * drops events from readers already replaced.
     */
    private InternalImageReaderListener mReaderListener = new InternalImageReaderListener();
    
    final private Object mScreenSizeLock = new Object();
    
    /**
     * Real display size in pixels in the current rotation, refreshed by
     * refreshScreenSizeAndOrientation; readers copy it under the lock rather than sharing the
     * Point.
     */
    @GuardedBy( "mScreenSizeLock" )
    private Point mScreenSize = new Point();
    
    /**
     * Last orientation seen; detectOrientation compares the live configuration against it to
     * decide whether to rebuild.
     */
    @GuardedBy( "mScreenSizeLock" )
    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
    
    /**
     * Reused buffer for getRealMetrics, read only for densityDpi when a display is created.
     */
    private DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    
    /**
     * Posted to the main looper by detectOrientation, so rebuilds found by polling or by
     * mismatched frames run on the same thread as the receiver's rebuilds.
     */
    private Runnable mOrientationChangeRunnable = new Runnable()
    {
        @MainThread
        @Override
        public void run()
        {
            onConfigurationChanged();
        }
    };
    
    /**
     * Registered in init; each configuration broadcast runs onConfigurationChanged on the main
     * thread.
     */
    public class ConfigurationChangedReceiver extends BroadcastReceiver
    {
        private ConfigurationChangedReceiver()
        {
        }
        
        @MainThread
        @Override
        public void onReceive( Context context, Intent intent )
        {
            String action = intent.getAction();
            
            if ( !Intent.ACTION_CONFIGURATION_CHANGED.equals( action ) )
            {
                return;
            }
            
            // A broadcast that arrives while the app is not in the foreground sets the shared
            // flag. Any polling loop then stops at its next tick, and later start calls do not
            // begin polling.
            if ( !sSupportConfigureChanged.get() && !isAppForeground() )
            {
                Platform.logInfo( String.format( "SupportConfigureChanged.%b", sSupportConfigureChanged.get() ) );
                
                sSupportConfigureChanged.set( true );
            }
            
            onConfigurationChanged();
        }
    }
    
    /**
     * Non-null between init and uninit; init checks mCaptureHasInit so the receiver is registered
     * only once.
     */
    private ConfigurationChangedReceiver mReceiver;
    /////////////////////////
    // 统计
    
    private long mDisplayCreateTime;
    private long mImageAvailableFrameCount;
    private long mImageAvailableFirstFrameCost;
    private long mFpsFirstFrameCost;
    private long mFpsFrameCount;
    private long mFpsLastFrameCount;
    private long mFpsLastFrameTimeNS;
    private long mFpsTotalActualDelay;
    /**
     * Starts at Integer.MAX_VALUE so the first measured delay becomes the minimum; stop logs this
     * sentinel if no delay was measured.
     */
    private long mFpsMinActualDelay = Integer.MAX_VALUE;
    private long mFpsMaxActualDelay;
    /**
     * Target frames per second; at the default 15, doFrame passes at most one frame every
     * 66,666,666 ns.
     */
    private int mCapFps = 15;
    private long mFpsLastPrintTickNS = 0;
    
    /////////////////////////
    // 变量
    
    private long mNativePtr;
    
    /**
     * Set by createMediaProjection and cleared by stopInternal or onMediaProjectionStop;
     * configNoLock refuses to work while it is null.
     */
    @GuardedBy( "this" )
    private MediaProjection mMediaProjection;
    
    /**
     * Registered in start with a main-looper handler, so when the system ends the projection the
     * display is released on the main thread.
     */
    private MediaProjection.Callback mMediaProjCallback = new MediaProjection.Callback()
    {
        @MainThread
        @Override
        public void onStop()
        {
            Platform.logInfo( "mediaproj callback on stop" );
            
            onMediaProjectionStop();
        }
    };
    
    @GuardedBy( "this" )
    private VirtualDisplay mVirtualDisplay;
    
    /**
     * True between init and uninit; configNoLock returns -1 while it is false.
     */
    @GuardedBy( "this" )
    private boolean mCaptureHasInit = false;
    
    /**
     * Capture width; set by configNoLock and reset to 0 by stopInternal, so config must run again
     * after a stop before start can build a display.
     */
    private int mCapWidth;
    
    private int mCapHeight;
    
    /**
     * Cached permission result; start rebuilds the projection from this pair after a stop, and
     * createMediaProjection reuses the projection when given the same code and the same Intent
     * object.
     */
    private int mPermissionRetCode;
    
    private Intent mPermissionRetData = null;
    
    /**
     * Counts consecutive frames whose orientation disagrees with the screen's; more than
     * MAX_MISMATCH_FRAME_COUNT forces an orientation check.
     */
    private int mMismatchFrameCount = 0;
    
    private static final int MAX_MISMATCH_FRAME_COUNT = 2;
    
    public class ImageThreadHandler extends Handler
    {
        public ImageThreadHandler( Looper looper )
        {
            super( looper );
        }
        
        @WorkerThread
        @Override
        public void handleMessage( Message msg )
        {
            switch ( msg.what )
            {
                case MSG_START_CAPTURE:
                {
                    boolean isCapturing = false;
                    
                    synchronized ( mImageReaderLock )
                    {
                        isCapturing = mCapturing;
                    }
                    
                    if ( isCapturing )
                    {
                        // Choreographer.getInstance() returns the instance of the calling looper
                        // thread, so doFrame runs on the image thread. It is posted only if the
                        // display was not stopped before this message arrived.
                        Choreographer.getInstance().postFrameCallback( ScreenCapture.this );
                    }
                }
                break;
                // 结束
                case MSG_STOP_CAPTURE:
                {
                    synchronized ( mImageReaderLock )
                    {
                        mCapturing = false;
                    }
                    
                    Choreographer.getInstance().removeFrameCallback( ScreenCapture.this );
                    // Stops the polling loop as well, so no MSG_DETECT_ORIENTATION is left queued
                    // once the looper quits.
                    removeMessages( MSG_DETECT_ORIENTATION );
                    
                    // 这个方法效果是SDK 18以上才有的
                    mImageHandlerThread.quitSafely();
                }
                break;
                case MSG_DETECT_ORIENTATION:
                {
                    // Once the receiver has proven that broadcasts arrive, polling ends and the
                    // loop is not re-armed.
                    if ( sSupportConfigureChanged.get() )
                    {
                        Platform.logInfo( "remove.orientation.detector" );
                        
                        // 这里有可能主动调用configurationChanged接口
                        // 移除轮询
                        removeMessages( MSG_DETECT_ORIENTATION );
                        return;
                    }
                    
                    detectOrientation( false );
                    // Re-arms itself, which makes a 500 ms polling loop until capture stops or the
                    // flag is set.
                    sendEmptyMessageDelayed( MSG_DETECT_ORIENTATION, 500 );
                }
                break;
            }
        }
    }
    
    private Handler mImageHandler;
    
    private HandlerThread mImageHandlerThread;
    
    /**
     * Runs on the image thread because each reader is given mImageHandler; it keeps only the
     * newest frame in mLastImage for doFrame to collect.
     */
    public class InternalImageReaderListener implements ImageReader.OnImageAvailableListener
    {
        private long mLastAvailableTime = 0;
        
        private InternalImageReaderListener()
        {
        }
        
        @WorkerThread
        @Override
        public void onImageAvailable( ImageReader reader )
        {
            Image image = null;
            
            // Zero marks a fresh display, since createVirtualDisplay resets it; this measures the
            // time from display creation to the first image event.
            if ( mImageAvailableFirstFrameCost == 0 )
            {
                mImageAvailableFirstFrameCost = System.currentTimeMillis() - mDisplayCreateTime;
                
                Platform.logInfo( String.format( Locale.getDefault(), "%h.first.image.avail.%dms", ScreenCapture.this, mImageAvailableFirstFrameCost ) );
            }
            
            if ( Platform.isDebugBuild && Platform.isLogLevel( Log.WARN ) )
            {
                if ( mImageAvailableFrameCount % 200 == 0 )
                {
                    long now = System.currentTimeMillis();
                    Platform.logInfo( String.format( Locale.getDefault(), "avg.%dms", ( now - mLastAvailableTime ) / 100 ) );
                    mLastAvailableTime = now;
                }
            }
            
            synchronized ( mImageReaderLock )
            {
                // Ignores events from a reader that createVirtualDisplay has since replaced, and
                // events that arrive after stop has cleared mCapturing.
                if ( mImageReader != reader || !mCapturing )
                {
                    return;
                }
                
                // An image doFrame has not yet taken is closed here, so its buffer returns to the
                // reader before the next acquire and the reader's MAX_IMAGES limit is not used up
                // by stale frames.
                if ( mLastImage != null )
                {
                    mLastImage.close();
                    mLastImage = null;
                }
                
                try
                {
                    // acquireLatestImage drops any older queued images and may return null; an
                    // exception also leaves image null, so mLastImage becomes null and the frame
                    // is skipped.
                    image = mImageReader.acquireLatestImage();
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                
                mLastImage = image;
                
                if ( mLastImage != null )
                {
                    mImageAvailableFrameCount++;
                }
            }
        }
    }
    
    ///////////////////////
    
    private void detectOrientation( boolean force )
    {
        // Reads the orientation straight from the live configuration without updating
        // mOrientation; the posted onConfigurationChanged does the update through
        // refreshScreenSizeAndOrientation.
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        int orientation = configuration.orientation;
        
        Handler handler = mImageHandler;
        
        synchronized ( mScreenSizeLock )
        {
            // A null handler means capture is not running, so nothing is rebuilt. Without force,
            // an unchanged orientation is ignored; doFrame forces the check when frames keep
            // disagreeing with the screen shape.
            if ( handler == null || ( !force && orientation == mOrientation ) )
            {
                if ( Platform.isDebugBuild )
                {
                    Platform.logDebug( String.format( Locale.getDefault(), "orien.%d.not.change", orientation ) );
                }
                return;
            }
            
            Platform.logInfo( String.format( Locale.getDefault(), "orien.%d.change.%d", orientation, mOrientation ) );
            
            // The runnable calls onConfigurationChanged on the main thread, as the config receiver
            // does, so the image thread never waits for the lock that stop() holds while joining it.
            new Handler( Looper.getMainLooper() ).post( mOrientationChangeRunnable );
        }
    }
    
    private boolean isAppForeground()
    {
        // Scans the running processes for one at foreground importance whose name matches this
        // application's process name.
        ActivityManager mActivityManager = (ActivityManager)mContext.getSystemService( Context.ACTIVITY_SERVICE );
        
        if ( mActivityManager == null )
        {
            return false;
        }
        
        boolean isAppForeground = false;
        
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        for ( ActivityManager.RunningAppProcessInfo appProcess : appProcesses )
        {
            if ( appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND )
            {
                if ( appProcess.processName.equals( mContext.getApplicationInfo().processName ) )
                {
                    isAppForeground = true;
                    break;
                }
            }
        }
        return isAppForeground;
    }
    
    @WorkerThread
    private ScreenCapture( Context context, long nativePtr, boolean useSurfaceTexture )
    {
        mContext = context;
        mNativePtr = nativePtr;
        
        // Example: useSurfaceTexture false with drawing available gives CAPTURE_IMAGE_READER_DRAW;
        // with drawing unavailable it gives CAPTURE_IMAGE_READER.
        mCaptureMode = useSurfaceTexture ? CAPTURE_SURFACE_TEXTURE : ( EGLUtil.isScreenCaptureDrawAvailable() ? CAPTURE_IMAGE_READER_DRAW : CAPTURE_IMAGE_READER );
        
        mWindowMgr = (WindowManager)mContext.getSystemService( Context.WINDOW_SERVICE );
        
        mMediaProjectionManager = (MediaProjectionManager)mContext.getSystemService( Context.MEDIA_PROJECTION_SERVICE );
        
        // Seeds the cached screen size and orientation so the first orientation comparison has a
        // baseline.
        synchronized ( mScreenSizeLock )
        {
            refreshScreenSizeAndOrientation();
        }
    }
    
    @WorkerThread
    synchronized private int config( int width, int height )
    {
        // Synchronized wrapper; onConfigurationChanged calls configNoLock directly because it
        // already holds this lock.
        return configNoLock( width, height );
    }
    
    @AnyThread
    @GuardedBy( "this" )
    private int configNoLock( int width, int height )
    {
        // Sizes below 1 are rejected but return 0, the same code as success.
        if ( width < 1 || height < 1 )
        {
            Platform.logInfo( String.format( Locale.getDefault(), "invalid.sz.%dx%d", width, height ) );
            return 0;
        }
        
        // An unchanged size returns 0 without rebuilding, so a repeated config call or a
        // non-swapping orientation change costs nothing.
        if ( width == mCapWidth && height == mCapHeight )
        {
            Platform.logInfo( String.format( Locale.getDefault(), "sz.%dx%d.not.changed", width, height ) );
            return 0;
        }
        
        // Returns -1 before init or before a projection exists, and leaves the stored size
        // untouched.
        if ( !mCaptureHasInit || mMediaProjection == null )
        {
            Platform.logInfo( "config.uninited.or.no.permission" );
            return -1;
        }
        
        mCapWidth = width;
        mCapHeight = height;
        
        int ret = 0;
        
        // Before start no image thread exists, so only the size is stored and start builds the
        // display later. While running, the display is rebuilt at once.
        if ( mImageHandler != null )
        {
            ret = createVirtualDisplay();
        }
        
        Platform.logDebug( String.format( Locale.getDefault(), "config.sz.%dx%d", width, height ) );
        
        return ret;
    }
    
    private boolean createMediaProjection( int resultCode, Intent resultData )
    {
        // Same result code, same Intent object and a live projection mean nothing to do; a new
        // Intent with equal contents still builds a new projection.
        if ( resultCode == mPermissionRetCode && mPermissionRetData == resultData && mMediaProjection != null )
        {
            Platform.log( Log.WARN, "use.same.permission" );
            
            return true;
        }
        
        if ( resultData == null )
        {
            return false;
        }
        
        // Stop mediaprojection if exist
        if ( mMediaProjection != null )
        {
            // The old wrapper is released and its callback removed before a new instance is
            // requested, so the old projection's onStop no longer reaches this object.
            MediaProtectionIns.release();
            
            mMediaProjection.unregisterCallback( mMediaProjCallback );
            
            mMediaProjection = null;
        }
        
        MediaProtectionIns mediaProtectionIns = MediaProtectionIns.getInstance( mMediaProjectionManager, resultCode, resultData );
        mMediaProjection = mediaProtectionIns.getMediaProjection();
        
        if ( mMediaProjection == null )
        {
            Platform.log( Log.DEBUG, "get.media.projection.failed" );
            return false;
        }
        
        // Stored only on success; after a failed attempt the projection is null and the previous
        // pair stays cached.
        mPermissionRetCode = resultCode;
        mPermissionRetData = resultData;
        
        return true;
    }
    
    /**
     * Builds the new surface chain outside mImageReaderLock, then swaps it in under that lock
     * together with a new virtual display. Returns 0 on success, -1 for a bad size or a resource
     * failure, and -3 when the display could not be created. The caller must hold this lock and
     * must have created mImageHandler.
     */
    @GuardedBy( "this" )
    private int createVirtualDisplay()
    {
        int width = mCapWidth;
        int height = mCapHeight;
        
        // Guards against start being called before config set a size, since stopInternal resets
        // both dimensions to 0.
        if ( width <= 0 || height <= 0 )
        {
            Platform.logError( String.format( Locale.getDefault(), "sz.%dx%d.invalid", width, height ) );
            return -1;
        }
        
        //////////////////////////////////////
        // 创建相应的资源
        long createResTime = System.currentTimeMillis();
        
        ImageReader imageReader = null;
        SurfaceTextureToSurface surfaceToSurface = null;
        
        Surface surface = null;
        
        int dpi = 0;
        
        SurfaceTextureHolder surfaceTextureHolder = null;
        
        if ( mCaptureMode == CAPTURE_SURFACE_TEXTURE )
        {
            // A temporary EGL context is made current only while the holder is built; the finally
            // block detaches and releases it on both the success and error paths.
            EGLCore eglCore = new EGLCore();
            
            try
            {
                if ( !eglCore.createContext( EGLUtil.getOffscreenContext(), true ) )
                {
                    throw new OutOfMemoryError( "createContext.failed" );
                }
                if ( !eglCore.createSurface( null ) )
                {
                    throw new OutOfMemoryError( "createSurface.failed" );
                }
                surfaceTextureHolder = new SurfaceTextureHolder( width, height, eglCore, new SurfaceTextureHandler(), mImageHandler );
            }
            catch ( IllegalArgumentException e )
            {
                Platform.logError( e.toString() );
                return -1;
            }
            finally
            {
                eglCore.detachCurrent();
                eglCore.release();
            }
            
            surface = surfaceTextureHolder.getSurface();
        }
        else
        {
            // RGBA_8888 with three buffers; the listener is bound to mImageHandler, so
            // onImageAvailable runs on the image thread.
            imageReader = ImageReader.newInstance( width, height, PixelFormat.RGBA_8888, MAX_IMAGES );
            imageReader.setOnImageAvailableListener( mReaderListener, mImageHandler );
            
            if ( mCaptureMode == CAPTURE_IMAGE_READER_DRAW )
            {
                try
                {
                    // The virtual display draws into this object's holder surface, which renders
                    // into the ImageReader surface built above.
                    surfaceToSurface = new SurfaceTextureToSurface( width, height, false, imageReader.getSurface(), null, mImageHandler );
                }
                catch ( OutOfMemoryError oom )
                {
                    Platform.logError( oom.toString() );
                    return -1;
                }
                
                surface = surfaceToSurface.getHolder().getSurface();
            }
            else
            {
                surface = imageReader.getSurface();
            }
        }
        
        // Old resources are released and new ones installed in one locked step, so the listener
        // and doFrame never see a half-replaced set.
        synchronized ( mImageReaderLock )
        {
            // 释放之前IR
            
            if ( mSurfaceTextureHolder != null )
            {
                mSurfaceTextureHolder.release();
            }
            
            if ( mSurfaceToSurface != null )
            {
                mSurfaceToSurface.release();
            }
            
            if ( mLastImage != null )
            {
                mLastImage.close();
                mLastImage = null;
            }
            
            if ( mImageReader != null )
            {
                // The listener is detached before close so the old reader raises no further events
                // during teardown.
                mImageReader.setOnImageAvailableListener( null, null );
                mImageReader.close();
            }
            
            // 赋值新的IR
            mSurfaceTextureHolder = surfaceTextureHolder;
            mSurfaceToSurface = surfaceToSurface;
            mImageReader = imageReader;
            
            // Set before the display exists so the first images it produces are accepted, and the
            // statistics reset so first-frame latency is measured against this display.
            mCapturing = true;
            mDisplayCreateTime = System.currentTimeMillis();
            mImageAvailableFirstFrameCost = 0;
            mFpsFirstFrameCost = 0;
            
            Platform.logInfo( String.format( Locale.getDefault(), "create.image.reader.%dx%d.%dms", width, height, System.currentTimeMillis() - createResTime ) );
            
            long createVDTime = System.currentTimeMillis();
            
            // 释放之前VD
            if ( mVirtualDisplay != null )
            {
                // The old display is released only after its surfaces are gone; it is recreated
                // rather than resized, under a new name.
                releaseVirtualDisplay( mVirtualDisplay );
                mVirtualDisplay = null;
            }
            
            // 创建新的VD
            int seq = mDisplayIndex++;
            String name = String.format( Locale.getDefault(), "ScreenCapture-%d", seq );
            
            try
            {
                // The display uses the physical screen's density.
                mWindowMgr.getDefaultDisplay().getRealMetrics( mDisplayMetrics );
                dpi = mDisplayMetrics.densityDpi;
                // Any exception is logged and leaves mVirtualDisplay null, which returns -3; the
                // new reader or holder stays installed with mCapturing true.
                mVirtualDisplay = mMediaProjection.createVirtualDisplay( name, width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null );
            }
            catch ( Exception e )
            {
                Platform.log( Log.DEBUG, String.format( "create.virtual.display.%s.failed", e.toString() ) );
            }
            
            Platform.logInfo( String.format( Locale.getDefault(), "create.virtual.display.%s.cost.%dms", name, System.currentTimeMillis() - createVDTime ) );
            
            if ( mVirtualDisplay == null )
            {
                Platform.logError( String.format( Locale.getDefault(), "virtual.display.%s.null", name ) );
                return -3;
            }
            
            // Starts the doFrame loop on the image thread; it is sent after every successful
            // rebuild.
            mImageHandler.sendEmptyMessage( MSG_START_CAPTURE );
            
            return 0;
        }
    }
    
    @MainThread
    final void onConfigurationChanged()
    {
        // Takes mScreenSizeLock first, copies the size, and releases it before taking the instance
        // lock, so the two locks are never held together here.
        Point newSize = null;
        
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        
        synchronized ( mScreenSizeLock )
        {
            refreshScreenSizeAndOrientation();
            
            newSize = new Point( mScreenSize );
            
            orientation = mOrientation;
        }
        
        synchronized ( ScreenCapture.this )
        {
            Platform.logInfo( String.format( Locale.getDefault(), "orien.%d.cap.%dx%d.scr.%dx%d.start", orientation, mCapWidth, mCapHeight, newSize.x, newSize.y ) );
            
            if ( mVirtualDisplay != null )
            {
                int w = mCapWidth;
                int h = mCapHeight;
                
                // Example: capture 1280x720 and a new screen of 1080x2340 fall to the else branch,
                // giving 720x1280; a landscape capture on a landscape screen keeps its size.
                if ( ( newSize.x > newSize.y && mCapWidth > mCapHeight ) || ( newSize.x < newSize.y && mCapWidth < mCapHeight ) )
                {
                    
                }
                else
                {
                    w = mCapHeight;
                    h = mCapWidth;
                }
                
                // Goes through configNoLock's checks; when the size did not swap it returns 0
                // without a rebuild.
                if ( configNoLock( w, h ) == VIRTUAL_DISPLAY_CREATE_FAIL )
                {
                    Platform.log( Log.DEBUG, "config.fail.while.scr.changed" );
                }
                
                Platform.logDebug( String.format( Locale.getDefault(), "orien.changed.%dx%d", mCapWidth, mCapHeight ) );
            }
        }
    }
    
    /**
     * Called on the main thread when the system ends the projection; it tears down the display and
     * projection but leaves the image thread and the ImageReader in place.
     */
    final synchronized void onMediaProjectionStop()
    {
        if ( mVirtualDisplay != null )
        {
            releaseVirtualDisplay( mVirtualDisplay );
            
            mVirtualDisplay = null;
            
            Platform.logInfo( "virtual.display.stop" );
        }
        
        if ( mMediaProjection != null )
        {
            MediaProjection proj = mMediaProjection;
            
            mMediaProjection = null;
            
            proj.unregisterCallback( mMediaProjCallback );
            
            MediaProtectionIns.release();
            
            // Runs only when a projection was still held, so native code is told once per
            // projection end and not after stopInternal has already cleared it.
            onCaptureStop( mNativePtr );
        }
    }
    
    @Override
    @WorkerThread
    public void doFrame( long frameTimeNanos )
    {
        // Once stop clears mCapturing the callback is not re-posted, which ends the per-vsync
        // loop.
        synchronized ( mImageReaderLock )
        {
            if ( !mCapturing )
            {
                return;
            }
        }
        
        // Re-posted before the throttle check, so the loop keeps running on skipped vsyncs too.
        Choreographer.getInstance().postFrameCallback( this );
        
        long nowNS = System.nanoTime();
        
        // Example: at 15 fps the interval is 66,666,666 ns, so on a 60 Hz display about every
        // fourth callback gets past the check below.
        long FPSNS = 1000000000L / mCapFps;
        
        if ( mFpsLastFrameTimeNS + FPSNS > nowNS )
        {
            return;
        }
        
        Point newSize = null;
        
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        
        // The screen size is re-read every delivered frame, so the shape check below uses the
        // current rotation even if no broadcast arrived.
        synchronized ( mScreenSizeLock )
        {
            refreshScreenSizeAndOrientation();
            
            newSize = new Point( mScreenSize );
            
            orientation = mOrientation;
        }
        
        boolean detect = false;
        
        synchronized ( mImageReaderLock )
        {
            // In texture mode only the flag set by SurfaceTextureHandler is checked; several
            // texture frames between two deliveries collapse into one native call.
            if ( mCaptureMode == CAPTURE_SURFACE_TEXTURE )
            {
                if ( mTextureFrameAvailable )
                {
                    onCaptureFrameSurface( mNativePtr, mSurfaceTextureHolder, mCapWidth, mCapHeight, orientation, newSize.x, newSize.y );
                    
                    mFpsFrameCount++;
                    mTextureFrameAvailable = false;
                }
            }
            else
            {
                Image image;
                
                // Taking the image and clearing the field passes ownership here, so the listener
                // cannot close it while native code uses it.
                image = mLastImage;
                mLastImage = null;
                
                if ( image != null )
                {
                    int imageW = image.getWidth();
                    int imageH = image.getHeight();
                    
                    // Example: a 1280x720 image while the screen is 1080x2340 is landscape against
                    // portrait, so the frame was rendered for the old rotation and is dropped.
                    if ( ( imageW > imageH && newSize.x < newSize.y ) || ( imageW < imageH && newSize.x > newSize.y ) )
                    {
                        // 宽高不一致，源的长宽方向与目的的长宽方向 不一致
                        image.close();
                        
                        Platform.logInfo( String.format( Locale.getDefault(), "%h.image.sz.%dx%d.mismatch.scr.%dx%d", this, imageW, imageH, newSize.x, newSize.y ) );
                        
                        // Three consecutive mismatches (count greater than 2) reset the counter
                        // and force an orientation check after the lock is released.
                        if ( ++mMismatchFrameCount > MAX_MISMATCH_FRAME_COUNT )
                        {
                            mMismatchFrameCount = 0;
                            
                            detect = true;
                        }
                    }
                    else
                    {
                        mMismatchFrameCount = 0;
                        
                        if ( mFpsFirstFrameCost == 0 )
                        {
                            mFpsFirstFrameCost = System.currentTimeMillis() - mDisplayCreateTime;
                            
                            Platform.logInfo( String.format( Locale.getDefault(), "%h.first.frame.%dms", this, mFpsFirstFrameCost ) );
                        }
                        
                        // 0 for draw mode and -1 for plain reader frames; the value is passed
                        // unchanged to native code.
                        int cvtType = mCaptureMode == CAPTURE_IMAGE_READER_DRAW ? 0 : -1;
                        
                        // On true the image is not closed here; on false it is closed at once so
                        // its buffer goes back to the reader.
                        if ( onCaptureFramesAvailable( mNativePtr, image, cvtType, 0 ) )
                        {
                            mFpsFrameCount++;
                        }
                        else
                        {
                            image.close();
                        }
                    }
                }
            }
        }
        
        if ( detect )
        {
            // This is called outside mImageReaderLock. It then takes mScreenSizeLock and posts the
            // reconfigure to the main thread.
            detectOrientation( true );
        }
        
        long endNS = System.nanoTime();
        
        long costNS = endNS - nowNS;
        long actualDelay = 0;
        
        // Delay statistics start from the second delivered frame, because the first has no
        // previous timestamp.
        if ( mFpsLastFrameTimeNS > 0 )
        {
            // Milliseconds between this delivery and the previous one; stop reports the minimum
            // and the average, and the maximum is kept as well.
            actualDelay = ( nowNS - mFpsLastFrameTimeNS ) / 1000000;
            
            if ( actualDelay > mFpsMaxActualDelay )
            {
                mFpsMaxActualDelay = actualDelay;
            }
            if ( actualDelay < mFpsMinActualDelay )
            {
                mFpsMinActualDelay = actualDelay;
            }
            
            mFpsTotalActualDelay += actualDelay;
        }
        
        // Logs throughput about every 10 seconds; the frame count printed is the number of
        // deliveries since the previous log.
        if ( endNS - mFpsLastPrintTickNS > 10000000000L )
        {
            mFpsLastPrintTickNS = endNS;
            
            Platform.logInfo( String.format( Locale.getDefault(), "%h.dur.%dms.act.%dms.vsync.%d.ms.frm_cnt.%d", this, costNS / 1000000, actualDelay,
                    ( nowNS - mFpsLastFrameTimeNS ) / 1000000, mFpsFrameCount - mFpsLastFrameCount ) );
            
            mFpsLastFrameCount = mFpsFrameCount;
        }
        
        // Stores the Choreographer vsync time, not nowNS, as the base for the next throttle check.
        mFpsLastFrameTimeNS = frameTimeNanos;
    }
    
    /**
     * Runs for frames arriving on the SurfaceTextureHolder; it only sets a flag, and doFrame does
     * the delivery.
     */
    public class SurfaceTextureHandler implements SurfaceTextureHolder.EventCallback
    {
        private SurfaceTextureHandler()
        {
        }
        
        @WorkerThread
        @Override
        public void onFrameAvailable( SurfaceTextureHolder holder, SurfaceTexture t )
        {
            synchronized ( mImageReaderLock )
            {
                mTextureFrameAvailable = true;
                ++mImageAvailableFrameCount;
            }
        }
        
        @Override
        public void onRelease( SurfaceTextureHolder holder )
        {
        }
    }
    
    @WorkerThread
    synchronized public int init()
    {
        // Repeated init calls register nothing more and still return 0.
        if ( !mCaptureHasInit )
        {
            mReceiver = new ConfigurationChangedReceiver();
            
            mContext.registerReceiver( mReceiver, sConfigChangeIntentFilter );
            
            mCaptureHasInit = true;
        }
        
        if ( Platform.isDebugBuild )
        {
            Platform.logInfo( String.format( Locale.getDefault(), "%h.init", this ) );
        }
        
        return 0;
    }
    
    /**
     * Read by doFrame on the next vsync without further synchronization on the image thread.
     */
    synchronized public void setFps( int fps )
    {
        mCapFps = fps;
    }
    
    @WorkerThread
    synchronized public int start()
    {
        // Returns -1 until setPermissionResult has stored a result, and after uninit clears it.
        if ( mPermissionRetData == null )
        {
            return -1;
        }
        
        // After a stop the projection is null but the cached result remains, so start rebuilds the
        // projection from it and returns -2 if that fails.
        if ( mMediaProjection == null )
        {
            if ( !createMediaProjection( mPermissionRetCode, mPermissionRetData ) )
            {
                return -2;
            }
        }
        
        // The thread and handler must exist before createVirtualDisplay, which binds the reader
        // listener and holders to mImageHandler.
        mImageHandlerThread = new HandlerThread( ScreenCapture.class.getSimpleName(), Process.THREAD_PRIORITY_DEFAULT );
        mImageHandlerThread.start();
        mImageHandler = new ImageThreadHandler( mImageHandlerThread.getLooper() );
        
        // The stop callback runs on the main looper, not on the image thread.
        mMediaProjection.registerCallback( mMediaProjCallback, new Handler( Looper.getMainLooper() ) );
        
        int ret = createVirtualDisplay();
        
        if ( ret != 0 )
        {
            // On failure everything is torn down, including the thread just started and the
            // projection, and the display's error code is returned.
            stopInternal();
            
            Platform.logError( String.format( Locale.getDefault(), "createVirtualDisplay.failed.%d", ret ) );
            return ret;
        }
        
        // Polling starts only while no qualifying configuration broadcast has yet set the flag.
        if ( !sSupportConfigureChanged.get() )
        {
            mImageHandler.sendEmptyMessage( MSG_DETECT_ORIENTATION );
        }
        
        if ( Platform.isDebugBuild )
        {
            Platform.logInfo( String.format( Locale.getDefault(), "%h.start.succ.%dx%d", this, mCapWidth, mCapHeight ) );
        }
        
        return 0;
    }
    
    @GuardedBy( "this" )
    @WorkerThread
    private void stopInternal()
    {
        // Resources are detached under mImageReaderLock and released after it, so the image thread
        // is not kept waiting on that lock while surfaces are freed.
        SurfaceTextureHolder holder = null;
        SurfaceTextureToSurface surf = null;
        Image image = null;
        ImageReader reader = null;
        
        synchronized ( mImageReaderLock )
        {
            // Cleared first so the listener and doFrame drop any event that races with the
            // teardown below.
            mCapturing = false;
            
            // 保存变量
            holder = mSurfaceTextureHolder;
            mSurfaceTextureHolder = null;
            
            surf = mSurfaceToSurface;
            mSurfaceToSurface = null;
            
            image = mLastImage;
            mLastImage = null;
            
            reader = mImageReader;
            mImageReader = null;
        }
        
        if ( Platform.isDebugBuild )
        {
            Platform.logInfo( String.format( Locale.getDefault(), "%h.stop.internal", this ) );
            
            if ( holder != null )
            {
                // Debug builds log the value release() returns; both branches release the holder
                // and the surface chain.
                Platform.logInfo( String.format( Locale.getDefault(), "%h.holder.release.cnt.%d", this, holder.release() ) );
            }
            if ( surf != null )
            {
                Platform.logInfo( String.format( Locale.getDefault(), "%h.surf.release.cnt.%d", this, surf.release() ) );
            }
        }
        else
        {
            if ( holder != null )
            {
                holder.release();
            }
            if ( surf != null )
            {
                surf.release();
            }
        }
        
        if ( image != null )
        {
            image.close();
        }
        
        if ( reader != null )
        {
            reader.setOnImageAvailableListener( null, null );
            reader.close();
        }
        
        // The display is released after its target surfaces are gone and before the projection,
        // matching the order used in createVirtualDisplay.
        if ( mVirtualDisplay != null )
        {
            releaseVirtualDisplay( mVirtualDisplay );
            mVirtualDisplay = null;
        }
        
        // Unlike onMediaProjectionStop, this path does not call onCaptureStop.
        if ( mMediaProjection != null )
        {
            MediaProjection projection = mMediaProjection;
            mMediaProjection = null;
            
            MediaProtectionIns.release();
            
            projection.unregisterCallback( mMediaProjCallback );
        }
        
        if ( mImageHandler != null )
        {
            // The stop message runs quitSafely on the image thread, so the join below returns once
            // the messages already queued have run.
            mImageHandler.sendEmptyMessage( MSG_STOP_CAPTURE );
        }
        
        if ( mImageHandlerThread != null )
        {
            try
            {
                // Blocks the caller, which holds this lock, until the image thread has quit.
                mImageHandlerThread.join();
            }
            catch ( InterruptedException e )
            {
                e.printStackTrace();
            }
            mImageHandlerThread = null;
            mImageHandler = null;
        }
        
        // Clearing the size means config must run again before the next start, or
        // createVirtualDisplay returns -1.
        mCapHeight = 0;
        mCapWidth = 0;
        
        mImageAvailableFrameCount = 0;
        mFpsTotalActualDelay = 0;
        mFpsFrameCount = 0;
        mFpsLastFrameCount = 0;
        mFpsMinActualDelay = Integer.MAX_VALUE;
        mFpsMaxActualDelay = 0;
    }
    
    @WorkerThread
    synchronized public void stop()
    {
        // The average divides by at least 1. Example: 3000 ms total delay over 200 frames logs 15
        // ms, and zero frames logs the total itself, which is 0.
        Platform.logInfo( String.format( Locale.getDefault(), "%h.stop.min.%dms.avg.%dms.frm.cnt.%d.aval.cnt.%d", this, mFpsMinActualDelay, mFpsTotalActualDelay / Math.max( mFpsFrameCount, 1 ),
                mFpsFrameCount, mImageAvailableFrameCount ) );
        
        stopInternal();
    }
    
    @WorkerThread
    synchronized public void uninit()
    {
        if ( mReceiver != null )
        {
            // Unregistered before teardown so no broadcast triggers a rebuild while the display is
            // being released.
            mContext.unregisterReceiver( mReceiver );
            
            mReceiver = null;
        }
        
        stopInternal();
        
        if ( Platform.isDebugBuild )
        {
            Platform.logInfo( String.format( Locale.getDefault(), "%h.uninit", this ) );
        }
        
        // After uninit the permission result is gone, so start returns -1 until
        // setPermissionResult runs again.
        mNativePtr = 0;
        
        mCaptureHasInit = false;
        mPermissionRetData = null;
    }
    
    synchronized private int setPermissionResult( int resultCode, Intent resultData )
    {
        // Returns 0 when a projection now exists, including the reuse case, and -1 for a null
        // Intent or a failed projection.
        if ( createMediaProjection( resultCode, resultData ) )
        {
            return 0;
        }
        
        return -1;
    }
    
    // 刷新屏幕的大小，如有屏幕旋转当长度和宽度值互换
    @GuardedBy( "mScreenSizeLock" )
    private void refreshScreenSizeAndOrientation()
    {
        // getRealSize gives the full display in the current rotation, so width and height trade
        // places after a rotation; callers hold mScreenSizeLock.
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        mOrientation = configuration.orientation;
        
        mWindowMgr.getDefaultDisplay().getRealSize( mScreenSize );
    }
    
    @GuardedBy( "this" )
    private void releaseVirtualDisplay( VirtualDisplay display )
    {
        // The surface is detached and the display released in separate try blocks, so a failure in
        // the first step does not skip the second.
        try
        {
            display.setSurface( null );
        }
        catch ( Exception e )
        {
            Platform.log( Log.DEBUG, e.toString() );
        }
        
        try
        {
            display.release();
        }
        catch ( Exception e )
        {
            Platform.log( Log.DEBUG, e.toString() );
        }
    }
    
    // WorkerThread，回调函数，onCaptureFramesAvailable和onCaptureFrameSurface在由doFrame触发，
    // 屏幕捕捉数据线程：MSG_START_CAPTURE -> doFrame -> onCaptureFrameSurface/onCaptureFramesAvailable
    @WorkerThread
    private static native void onCaptureStop( long nativeSurfCap );
    
    /**
     * Receives the holder with the capture size, the cached orientation and the current screen
     * size, all read under the locks doFrame holds.
     */
    @WorkerThread
    private static native void onCaptureFrameSurface( long nativeSurfCap, SurfaceTextureHolder holder, int width, int height, int orientation, int scrW, int scrH );
    
    /**
     * A true return tells doFrame to keep the image open instead of closing it; this code always
     * passes 0 for rotate.
     */
    @WorkerThread
    private static native boolean onCaptureFramesAvailable( long nativeSurfCap, Image image, int cvtType, int rotate);
}
