/*
 * Sorts camera preview sizes by width, then height, ascending, so 640x360 precedes 640x480, which
 * precedes 1280x720.
 */
package com.tencent.xcast;

import android.hardware.Camera;

import java.util.Comparator;

class VideoCapture$1 implements Comparator<Camera.Size>
{
  final VideoCapture owner;

  public VideoCapture$1(VideoCapture owner)
  {
    this.owner = owner;
  }

  public int compare(Camera.Size size1, Camera.Size size2)
  {
    if (size1.width == size2.width) {
      return size1.height - size2.height;
    }
    return size1.width - size2.width;
  }
}
