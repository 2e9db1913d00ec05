/*
 * Runnable whose run calls onConfigurationChanged on the ScreenCapture passed at construction.
 */
package com.tencent.xcast;

class ScreenCapture$1
  implements Runnable
{
  final ScreenCapture outer;
  
  public ScreenCapture$1(ScreenCapture capture)
  {
    this.outer = capture;
  }
  
  public void run()
  {
    this.outer.onConfigurationChanged();
  }
}
