/*
 * Draws a chosen GL texture into an encoder input Surface through a TextureToSurface:
 * setTextureToEncode picks the texture, and each drawOnEncodeSurface call draws it.
 */
package com.tencent.xcast;

import android.view.Surface;

public class MediaCodecEncodeSurface
{
  private static final String TAG = "MediaCodecEncodeSurface";
  private TextureToSurface mTextureDrawer = null;
  private Surface mSurface;
  private int mInputTexture = 0;
  
  private MediaCodecEncodeSurface(Surface surface)
  {
    this.mSurface = surface;
    this.mTextureDrawer = new TextureToSurface(true, surface);
  }
  
  public int drawOnEncodeSurface(int x, int y, int width, int height, long timestamp)
  {
    // Returns -1 once release has dropped the drawer.
    if (this.mTextureDrawer == null) {
      return -1;
    }
    // The timestamp is multiplied by 1000 before hand-off, so 33 arrives as 33000.
    this.mTextureDrawer.updateInputTexture(this.mInputTexture, x, y, width, height, 1000L * timestamp);
    return 0;
  }
  
  public void release()
  {
    if (this.mTextureDrawer != null)
    {
      this.mTextureDrawer.release();
      this.mTextureDrawer = null;
    }
  }
  
  public void setTextureToEncode(int texture)
  {
    this.mInputTexture = texture;
  }
}
