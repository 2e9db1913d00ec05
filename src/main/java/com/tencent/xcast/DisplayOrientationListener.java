/*
 * Keeps a VideoCaptureContext's screen rotation current: each orientation callback reads the
 * default display's rotation and stores it as 0, 90, 180 or 270 degrees in the owner's
 * mOrientation. The raw sensor angle is used only to skip unknown readings.
 */
package com.tencent.xcast;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.tencent.avlab.sdk.Platform;

class DisplayOrientationListener
  extends OrientationEventListener
{
  final VideoCaptureContext owner;

  public DisplayOrientationListener(VideoCaptureContext owner, Context context)
  {
    super(context);
    this.owner = owner;
  }
  
  public void onOrientationChanged(int orientation)
  {
    if (orientation == ORIENTATION_UNKNOWN) {
      return;
    }
    // The display is looked up once and cached on the owner for later callbacks.
    if (this.owner.mDefaultDisplay == null) {
      this.owner.mDefaultDisplay = this.owner.mWindowMgr.getDefaultDisplay();
    }
    int displayOrientation = 0;
    if (this.owner.mDefaultDisplay != null)
    {
      int rotation = this.owner.mDefaultDisplay.getRotation();
      if (rotation == Surface.ROTATION_90) {
        displayOrientation = 90;
      } else if (rotation == Surface.ROTATION_180) {
        displayOrientation = 180;
      } else if (rotation == Surface.ROTATION_270) {
        displayOrientation = 270;
      } else {
        displayOrientation = 0;
      }
    }
    // Example: ROTATION_270 stores 270; with no display the value falls back to 0.
    if (this.owner.mOrientation != displayOrientation)
    {
      Platform.logInfo("rotate of display: " + this.owner.mOrientation);
      this.owner.mOrientation = displayOrientation;
    }
  }
}
