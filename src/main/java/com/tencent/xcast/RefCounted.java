/*
 * Reference-counting contract whose retain and release calls each return an int count.
 */
package com.tencent.xcast;

public abstract interface RefCounted
{
  public abstract int release();
  
  public abstract int retain();
}
