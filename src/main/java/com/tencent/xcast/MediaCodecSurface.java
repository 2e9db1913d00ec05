/*
 * Gives a decoder an output Surface backed by a SurfaceToTexture and lets another thread wait for
 * frames. createSurface builds the texture holder and wraps its SurfaceTexture in a Surface. Each
 * frame-available event releases one permit on the shared semaphore, and getFrameAvailable takes
 * one permit per call, so the permit count tracks frames not yet waited for.
 */
package com.tencent.xcast;

import android.view.Surface;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MediaCodecSurface
{
  private static final String TAG = "MediaCodecSurface";
  private SurfaceToTexture mDecoderTextureHolder;
  /**
   * Starts with no permits, so a wait before the first frame blocks until a frame arrives or the
   * timeout passes.
   */
  private final Semaphore mSemaphore = new Semaphore(0);
  private Surface mSurface;
  private int mWidth;
  private int mHeight;
  
  @AnyThread
  private MediaCodecSurface(int width, int height)
  {
    this.mWidth = width;
    this.mHeight = height;
  }
  
  @WorkerThread
  public int createSurface()
  {
    try
    {
      this.mDecoderTextureHolder = new SurfaceToTexture(this.mWidth, this.mHeight);
      this.mDecoderTextureHolder.setEventCallback(new SurfaceHolderEvent(this.mSemaphore));
      this.mSurface = new Surface(this.mDecoderTextureHolder.getSurfaceTexture());
      return 0;
    }
    catch (IllegalArgumentException e)
    {
      Platform.logError("createMediaCodecSurface.failed");
    }
    return -1;
  }
  
  @AnyThread
  public int getFrameAvailable(long timeoutUs)
  {
    boolean acquired;
    try
    {
      // The result is 0 when a frame arrived, -2 on timeout or interrupt, and -1 when the surface
      // is gone; the surface is checked only after waiting, so a wake-up caused by release reports
      // -1.
      acquired = this.mSemaphore.tryAcquire(timeoutUs, TimeUnit.MICROSECONDS);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
      return -2;
    }
    int result = acquired ? 0 : -2;
    if (this.mSurface == null) {
      return -1;
    }
    return result;
  }
  
  @AnyThread
  public int getOutputTexture()
  {
    return this.mDecoderTextureHolder.getOutputTexture();
  }
  
  @AnyThread
  public Surface getSurface()
  {
    return this.mSurface;
  }
  
  @AnyThread
  public void release()
  {
    Surface surface = this.mSurface;
    this.mSurface = null;
    if (surface != null) {
      surface.release();
    }
    this.mDecoderTextureHolder.setEventCallback(null);
    this.mDecoderTextureHolder.release();
    this.mDecoderTextureHolder = null;
    // This extra permit wakes a thread blocked in getFrameAvailable, which then sees mSurface as
    // null and returns -1.
    this.mSemaphore.release();
  }
  
  @AnyThread
  public void setSize(int width, int height)
  {
    this.mWidth = width;
    this.mHeight = height;
  }
  
  public static class SurfaceHolderEvent
    implements SurfaceToTexture.EventCallback
  {
    private final Semaphore mParentSemaphore;
    
    public SurfaceHolderEvent(Semaphore parentSemaphore)
    {
      this.mParentSemaphore = parentSemaphore;
    }
    
    public void onFrameAvailable(SurfaceToTexture texture)
    {
      this.mParentSemaphore.release();
    }
  }
}
