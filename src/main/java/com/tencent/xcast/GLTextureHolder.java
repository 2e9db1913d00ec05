/*
 * Reference-counted texture source with a GL target and a lock/unlock pair that returns a texture
 * id.
 */
package com.tencent.xcast;

public abstract interface GLTextureHolder
  extends RefCounted
{
  public abstract int getTexTarget();
  
  public abstract int lockTexture();
  
  public abstract void unlockTexture();
}
