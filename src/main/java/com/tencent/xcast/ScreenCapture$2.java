/*
 * MediaProjection callback that logs when the projection stops and forwards the stop to the owning
 * ScreenCapture's onMediaProjectionStop.
 */
package com.tencent.xcast;

import android.media.projection.MediaProjection;

import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;

class ScreenCapture$2
  extends MediaProjection.Callback
{
  final ScreenCapture outer;
  
  public ScreenCapture$2(ScreenCapture capture)
  {
    this.outer = capture;
  }
  
  @WorkerThread
  public void onStop()
  {
    Platform.logInfo("MediaProjection.onStop");
    this.outer.onMediaProjectionStop();
  }
}
