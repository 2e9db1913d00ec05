/*
 * Owns a dedicated "VideoCapture" HandlerThread and runs callbacks on it, optionally blocking the
 * caller until a callback finishes. It also tracks display rotation through
 * DisplayOrientationListener and the system auto-rotate setting through
 * DeviceAutoRotationObserver. runOnCaptureThread wraps a callback in a CaptureRunnable and posts
 * it. destroy posts a waitable Cleanup, waits for it, then quits the looper and joins the thread.
 * Cleanup.hold and the Cleanup callback decide, under the context and Cleanup monitors, whether
 * cleanupOnCaptureThread runs.
 */
package com.tencent.xcast;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoCaptureContext
{
  private static final String TAG = "VideoCaptureContext";
  private static final boolean gSupportQuitSafely = true;
  /**
   * Enables the capture-thread guard in runOnCaptureThreadInternal and extra logging in destroy.
   */
  private static final boolean gDebug = Platform.debug();
  private Handler mCaptureHandler;
  private HandlerThread mCaptureThread;
  Display mDefaultDisplay;
  private VideoCaptureContext.Cleanup mCleanup;
  private Context mContext;
  private VideoCaptureContext.DeviceAutoRotationObserver mAutoRotateObserver;
  private boolean mDestroyed = false;
  /**
   * Starts locked; available() is true only when neither locked nor destroyed.
   */
  private boolean mLocked = true;
  /**
   * Runnables posted but not yet run; destroy waits on mPendingLock until this list empties before
   * quitting the looper.
   */
  private List<VideoCaptureContext.CaptureRunnable> mPending;
  private final Object mPendingLock;
  /**
   * Degrees written by DisplayOrientationListener callbacks and read by getDeviceOrientation;
   * volatile so readers on other threads see the latest write.
   */
  volatile int mOrientation = 0;
  private OrientationEventListener orientationEventListener;
  WindowManager mWindowMgr;
  
  private VideoCaptureContext(Context context)
  {
    // the pending list is only tracked when the looper cannot quit safely
    this.mPendingLock = gSupportQuitSafely ? null : new Object();
    this.mContext = context;
    // The thread must be started before getLooper, or there is no looper for the Handler.
    this.mCaptureThread = new HandlerThread("VideoCapture");
    this.mCaptureThread.start();
    this.mCaptureHandler = new Handler(this.mCaptureThread.getLooper());
    if (Platform.isDebugBuild) {
      Platform.logDebug(String.format(Locale.CHINA, "mCaptureThread.%h.mCaptureHandler.%h", new Object[] { this.mCaptureThread, this.mCaptureHandler }));
    }
    if (!gSupportQuitSafely) {
      this.mPending = new ArrayList();
    }
    // Passing the capture handler makes the observer's onChange run on the capture thread.
    this.mAutoRotateObserver = new VideoCaptureContext.DeviceAutoRotationObserver(this.mCaptureHandler, this.mContext);
    this.mAutoRotateObserver.startObserver();
    this.mWindowMgr = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
    this.orientationEventListener = new DisplayOrientationListener(this, context);
    this.orientationEventListener.enable();
  }
  
  /**
   * Reached only from the Cleanup callback on the capture thread: it unregisters the auto-rotate
   * observer and marks the context locked and destroyed, so available() turns false.
   */
  private void cleanupOnCaptureThread()
  {
    if (Platform.isDebugBuild) {
      Platform.logInfo("cleanup start");
    }
    if (this.mAutoRotateObserver != null)
    {
      this.mAutoRotateObserver.stopObserver();
      this.mAutoRotateObserver = null;
    }
    this.mCleanup = null;
    this.mLocked = true;
    this.mDestroyed = true;
    if (Platform.isDebugBuild) {
      Platform.logInfo("cleanup end");
    }
  }
  
  public static VideoCaptureContext create(Context context)
  {
    return new VideoCaptureContext(context);
  }
  
  private VideoCaptureContext.CaptureRunnable runOnCaptureThreadInternal(VideoCaptureContext.CaptureThreadCallback callback, Object obj, boolean waitable)
  {
    // A waitable task posted from the capture thread would wait on itself and never finish, so
    // debug builds fail fast.
    if ((gDebug) && (Thread.currentThread() == this.mCaptureThread)) {
      throw new RuntimeException("can not called on capture thread.");
    }
    VideoCaptureContext.CaptureRunnable runnable = new VideoCaptureContext.CaptureRunnable(callback, obj, waitable);
    boolean posted = false;
    Handler handler = this.mCaptureHandler;
    if (handler != null)
    {
      // Listing the runnable before post means its run() cannot try to remove it before it is
      // listed.
      if (!gSupportQuitSafely) {
        synchronized (this.mPendingLock)
        {
          this.mPending.add(runnable);
        }
      }
      posted = handler.post(runnable);
      // post fails once the looper is quitting; the entry is then removed, and destroy is woken if
      // the list is now empty.
      if ((!posted) && (!gSupportQuitSafely)) {
        synchronized (this.mPendingLock)
        {
          this.mPending.remove(runnable);
          if (this.mPending.isEmpty()) {
            this.mPendingLock.notify();
          }
        }
      }
    }
    // null means nothing was queued, either because the handler is gone or because posting failed.
    if (posted) {
      return runnable;
    }
    return null;
  }
  
  // returns 0 when locked, -1 when not available, -2 when already destroyed
  private synchronized int unlock()
  {
    // A successful hold stops the current Cleanup from running cleanupOnCaptureThread; the
    // reference is then dropped and the context relocked. Example: unlocked with a holdable
    // Cleanup gives 0; a failed hold or no Cleanup gives -1, or -2 once destroyed.
    boolean locked = this.mLocked;
    int state = -1;
    if ((!locked) && (this.mCleanup != null))
    {
      if (this.mCleanup.hold()) {
        state = 0;
      }
      if (state == 0)
      {
        this.mCleanup = null;
        this.mLocked = true;
      }
    }
    Platform.logInfo(String.format(Locale.CHINA, "%h.state.%d.locked.%b", new Object[] { this, Integer.valueOf(state), Boolean.valueOf(locked) }));
    if ((state == -1) && (this.mDestroyed)) {
      return -2;
    }
    return state;
  }
  
  public static synchronized void cleanup() {}
  
  public synchronized boolean available()
  {
    return (!this.mLocked) && (!this.mDestroyed);
  }
  
  public void destroy()
  {
    Locale locale = Locale.CHINA;
    Platform.logInfo(String.format(locale, "destroy.%h", new Object[] { this }));
    VideoCaptureContext.CaptureRunnable runnable = null;
    synchronized (this)
    {
      boolean hold = false;
      boolean proceed = true;
      // With a pending Cleanup, destroy goes on only if that Cleanup can still be held, which
      // means its callback has not run yet.
      if (this.mCleanup != null)
      {
        hold = this.mCleanup.hold();
        proceed = hold;
      }
      if (proceed)
      {
        if (gDebug)
        {
          Object[] args = new Object[3];
          args[0] = this;
          args[1] = Boolean.valueOf(hold);
          args[2] = Boolean.valueOf(this.mLocked);
          Platform.logDebug(String.format(locale, "%h.hold.%b.mLocked.%b", args));
        }
        if ((this.mCaptureHandler != null) && (this.mCaptureHandler.getLooper() != null)) {
          // The new Cleanup is never held, so its callback always runs cleanupOnCaptureThread.
          runnable = runOnCaptureThreadInternal(new VideoCaptureContext.Cleanup(), null, true);
        }
      }
      this.mCleanup = null;
    }
    // The wait happens outside the monitor because the Cleanup callback locks this context on the
    // capture thread and would otherwise deadlock.
    if (runnable != null) {
      runnable.waitFor();
    }
    if (this.mCaptureHandler != null)
    {
      Looper looper = this.mCaptureHandler.getLooper();
      if (looper != null)
      {
        if (gSupportQuitSafely)
        {
          // quitSafely lets messages already queued run before the looper stops.
          looper.quitSafely();
        }
        else
        {
          synchronized (this.mPendingLock)
          {
            // Without quitSafely, this waits until every posted runnable has run so that quit
            // drops none.
            while (!this.mPending.isEmpty())
            {
              try
              {
                this.mPendingLock.wait();
              }
              catch (InterruptedException e)
              {
                e.printStackTrace();
              }
            }
          }
          looper.quit();
        }
      }
      this.mCaptureHandler = null;
    }
    if (this.mCaptureThread != null)
    {
      try
      {
        // quit returns false when the looper has already stopped, as after quitSafely; join then
        // waits for the thread to end.
        if (!this.mCaptureThread.quit()) {
          Platform.logInfo(this.mCaptureThread + " has quit");
        }
        this.mCaptureThread.join();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      this.mCaptureThread = null;
    }
    this.mContext = null;
    this.mCleanup = null;
    // Disabling the listener stops further writes to mOrientation.
    this.orientationEventListener.disable();
    this.orientationEventListener = null;
  }
  
  @WorkerThread
  public int getDeviceOrientation()
  {
    return this.mOrientation;
  }
  
  @AnyThread
  public Handler getHandler()
  {
    return this.mCaptureHandler;
  }
  
  @AnyThread
  public boolean isCaptureThread()
  {
    return Thread.currentThread() == this.mCaptureThread;
  }
  
  @WorkerThread
  public boolean isDeviceAutoRotate()
  {
    // Returns false once cleanup has dropped the observer.
    if (this.mAutoRotateObserver != null) {
      return this.mAutoRotateObserver.isAutoRotate();
    }
    return false;
  }
  
  @AnyThread
  public boolean runOnCaptureThread(VideoCaptureContext.CaptureThreadCallback callback, Object obj, boolean waitable)
  {
    VideoCaptureContext.CaptureRunnable runnable = runOnCaptureThreadInternal(callback, obj, waitable);
    // Non-waitable calls return right after posting, and the result only tells whether the task
    // was queued.
    if ((runnable != null) && (waitable)) {
      runnable.waitFor();
    }
    return runnable != null;
  }
  
  public class Cleanup
    implements VideoCaptureContext.CaptureThreadCallback
  {
    private boolean mHolding = false;
    private boolean mReleased = false;
    
    private Cleanup() {}
    
    /**
     * Succeeds only before the callback marks this Cleanup released; once it is held, the callback
     * skips cleanupOnCaptureThread.
     */
    public boolean hold()
    {
      synchronized (this)
      {
        if (this.mReleased) {
          return false;
        }
        this.mHolding = true;
      }
      return true;
    }
    
    @WorkerThread
    public void onCaptureThreadCallback(VideoCaptureContext context, Object obj)
    {
      // Takes the context monitor first and then this Cleanup's, the same order destroy and unlock
      // use when calling hold, so the two cannot deadlock each other.
      synchronized (VideoCaptureContext.this)
      {
        boolean holding;
        synchronized (this)
        {
          this.mReleased = true;
          holding = this.mHolding;
        }
        if (!holding) {
          VideoCaptureContext.this.cleanupOnCaptureThread();
        }
      }
    }
  }
  
  public static abstract interface CaptureThreadCallback
  {
    public abstract void onCaptureThreadCallback(VideoCaptureContext context, Object obj);
  }
  
  public static class DeviceAutoRotationObserver
    extends ContentObserver
  {
    boolean mAutoRotate;
    ContentResolver mResolver;
    
    public DeviceAutoRotationObserver(Handler handler, Context context)
    {
      super(handler);
      this.mResolver = context.getContentResolver();
      this.mAutoRotate = getAutoRotate();
    }
    
    private boolean getAutoRotate()
    {
      // A value of 1 means auto-rotate is on; a missing setting reads as 0, meaning off.
      return 1 == Settings.System.getInt(this.mResolver, "accelerometer_rotation", 0);
    }
    
    public boolean isAutoRotate()
    {
      return this.mAutoRotate;
    }
    
    public void onChange(boolean selfChange)
    {
      super.onChange(selfChange);
      this.mAutoRotate = getAutoRotate();
    }
    
    public void startObserver()
    {
      this.mResolver.registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), false, this);
    }
    
    public void stopObserver()
    {
      this.mResolver.unregisterContentObserver(this);
    }
  }
  
  public class CaptureRunnable
    implements Runnable
  {
    VideoCaptureContext.CaptureThreadCallback callback;
    Object obj;
    volatile boolean waitable;
    boolean wake;
    
    private CaptureRunnable(VideoCaptureContext.CaptureThreadCallback callback, Object obj, boolean waitable)
    {
      this.callback = callback;
      this.obj = obj;
      this.waitable = waitable;
    }
    
    private void waitFor()
    {
      // The loop rechecks wake after spurious wakeups and swallowed interrupts; non-waitable
      // runnables return at once.
      if (this.waitable) {
        synchronized (this)
        {
          while (!this.wake)
          {
            try
            {
              wait();
            }
            catch (InterruptedException e)
            {
              e.printStackTrace();
            }
          }
        }
      }
    }
    
    public void run()
    {
      if (this.waitable)
      {
        // The callback runs under this monitor, so a waiter never sees wake before it returns, and
        // the notify cannot be missed because the waiter tests wake under the same lock.
        synchronized (this)
        {
          this.callback.onCaptureThreadCallback(VideoCaptureContext.this, this.obj);
          this.wake = true;
          notify();
        }
      }
      else
      {
        this.callback.onCaptureThreadCallback(VideoCaptureContext.this, this.obj);
      }
      // Removing the finished runnable and notifying when the list empties releases destroy's
      // wait.
      if (!VideoCaptureContext.gSupportQuitSafely) {
        synchronized (VideoCaptureContext.this.mPendingLock)
        {
          VideoCaptureContext.this.mPending.remove(this);
          if (VideoCaptureContext.this.mPending.isEmpty()) {
            VideoCaptureContext.this.mPendingLock.notify();
          }
        }
      }
    }
  }
}
