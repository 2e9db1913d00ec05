/*
 * Passes the newest frame from the VideoCapture2 preview ImageReader to
 * XCVideoCapture.onCaptureFrame2, along with the owner's native handle and current rotation. On
 * each path where it closes the image itself, it follows with returnCameraBuffer(null) after the
 * earlier increaseReference.
 */
package com.tencent.xcast;

import android.media.Image;
import android.media.ImageReader;

import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;

import java.util.Locale;

class VideoCapture2$2 implements ImageReader.OnImageAvailableListener
{
  final VideoCapture2 owner;

  public VideoCapture2$2(VideoCapture2 owner)
  {
    this.owner = owner;
  }

  @WorkerThread
  public void onImageAvailable(ImageReader reader)
  {
    // Callbacks from a replaced reader or after stop are dropped.
    if ((reader != this.owner.mPreviewImageReader) || (this.owner.mPreviewImageReader == null) || (this.owner.mStop)) {
      return;
    }
    try
    {
      // Zeroing the timestamp makes the first-frame latency log appear only once.
      if (this.owner.mStartPreviewTs > 0L)
      {
        Platform.logInfo(String.format(Locale.CHINA, "cap.%s.first.frame.%dms", new Object[] { this.owner.mCameraId, Long.valueOf(System.currentTimeMillis() - this.owner.mStartPreviewTs) }));
        this.owner.mStartPreviewTs = 0L;
      }
      Object image = null;
      if (reader.getMaxImages() > 0) {
        // acquireLatestImage skips older queued frames.
        image = reader.acquireLatestImage();
      }
      if (image != null)
      {
        this.owner.increaseReference();
        // mStop is checked again because it may have changed since the first check.
        if (this.owner.mStop)
        {
          ((Image)image).close();
          this.owner.returnCameraBuffer(null);
          return;
        }
        // A rejected frame is closed here, but an accepted one is left open.
        if (!XCVideoCapture.onCaptureFrame2(this.owner.mNativeCapture, (Image)image, this.owner.getRotate()))
        {
          ((Image)image).close();
          this.owner.returnCameraBuffer(null);
          return;
        }
      }
    }
    catch (Exception e)
    {
      Platform.logError(e.toString());
    }
  }
}
