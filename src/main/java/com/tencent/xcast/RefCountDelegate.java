/*
 * Atomic reference count that starts at 1 for its creator; retain adds one, and the release that
 * brings the count to exactly 0 runs onRelease on that thread.
 */
package com.tencent.xcast;

import androidx.annotation.AnyThread;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RefCountDelegate
  implements RefCounted
{
  private final AtomicInteger mRefCount = new AtomicInteger(1);
  
  public abstract void onRelease();
  
  @AnyThread
  public int release()
  {
    int count = this.mRefCount.decrementAndGet();
    if (count == 0) {
      onRelease();
    }
    return count;
  }
  
  @AnyThread
  public int retain()
  {
    return this.mRefCount.incrementAndGet();
  }
}
