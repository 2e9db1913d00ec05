/*
 * Draws a SurfaceTextureHolder's external OES texture onto a GL canvas, with padding and an
 * optional vertical flip. The canvas is created lazily on the first draw. release drops both the
 * texture and the canvas, after which draw returns at once.
 */
package com.tencent.xcast;

import android.graphics.Point;

public class SurfaceTextureDrawer
{
  private ExternalOESTexture mExternalOESTexture;
  private final boolean mFlipVertical;
  private GLCanvas mCanvas;
  private final Point mLastSize = new Point();
  
  public SurfaceTextureDrawer(SurfaceTextureHolder holder, boolean useWeakHolder, boolean flipVertical)
  {
    this.mFlipVertical = flipVertical;
    this.mExternalOESTexture = new ExternalOESTexture();
    if (useWeakHolder)
    {
      this.mExternalOESTexture.setWeakTextureHolder(holder);
      return;
    }
    this.mExternalOESTexture.setTextureHolder(holder);
  }
  
  public void draw(int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
  {
    if (this.mExternalOESTexture == null) {
      return;
    }
    if (this.mCanvas == null) {
      this.mCanvas = new GLES20Canvas();
    }
    // Content size excludes padding: a width of 1280 with 10 left and 30 right gives 1240.
    int contentWidth = width - paddingLeft - paddingRight;
    int contentHeight = height - paddingTop - paddingBottom;
    if ((this.mLastSize.x != contentWidth) || (this.mLastSize.y != contentHeight)) {
      this.mCanvas.setSize(contentWidth, contentHeight);
    }
    this.mExternalOESTexture.setPadding(paddingLeft, paddingTop);
    this.mExternalOESTexture.setSize(contentWidth, contentHeight, width, height);
    // save and restore bracket the flip so the transform does not carry into later draws.
    this.mCanvas.save(1);
    if (this.mFlipVertical)
    {
      // Turning 180 degrees about the x axis mirrors y, and the translate by -height then maps y
      // to height minus y, so row 0 lands at height.
      this.mCanvas.rotate(180.0F, 1.0F, 0.0F, 0.0F);
      this.mCanvas.translate(0.0F, -height);
    }
    this.mCanvas.drawTexture(this.mExternalOESTexture, 0, 0, width, height);
    this.mCanvas.restore();
  }
  
  public void release()
  {
    this.mExternalOESTexture.release();
    this.mExternalOESTexture = null;
    if (this.mCanvas != null)
    {
      this.mCanvas.release();
      this.mCanvas = null;
    }
  }
}
