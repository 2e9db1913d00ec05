/*
 * Sorts android.util.Size values ascending by width, breaking ties by height; for example 1280x720
 * precedes 1280x960, which precedes 1920x1080.
 */
package com.tencent.xcast;

import android.util.Size;

import java.util.Comparator;

class VideoCapture2$1 implements Comparator<Size>
{
  final VideoCapture2 owner;

  public VideoCapture2$1(VideoCapture2 owner)
  {
    this.owner = owner;
  }

  public int compare(Size size1, Size size2)
  {
    if (size1.getWidth() == size2.getWidth()) {
      return size1.getHeight() - size2.getHeight();
    }
    return size1.getWidth() - size2.getWidth();
  }
}
