/*
 * Sends requests to a system network manager class that is found only by reflection, and gates
 * them on an authorization flag. registerAuthorization makes an auth call through the content
 * resolver and passes a Messenger. When the reply carries result code 1001,
 * NetOlkAuthResultHandler sets isAuthSuccess under the lock. Until then callAppState and setNeedBw
 * return -1 without touching the manager. After that, each one builds a request Bundle that names
 * a function, invokes request, and returns the reply's result, with -1 for a null reply or any
 * exception.
 */
package com.tencent.xcast;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;

import java.lang.reflect.Method;
import java.util.concurrent.locks.ReentrantLock;

public class NetOlkApi
{
  private static final String TAG = "net_olk";
  /**
   * Set on the main looper by NetOlkAuthResultHandler and read by the public calls, both under
   * lock.
   */
  static boolean isAuthSuccess;
  static ReentrantLock lock = new ReentrantLock();
  
  static
  {
    isAuthSuccess = false;
  }
  
  public static int callAppState(Context context, boolean delay)
  {
    try
    {
      // The lock is held only for the flag check and is released on both paths before the
      // reflective calls.
      lock.lock();
      if (!isAuthSuccess)
      {
        lock.unlock();
        return -1;
      }
      lock.unlock();
      // The class and method lookups run on every call; a missing class or method throws, and the
      // catch turns that into -1.
      Class<?> managerClass = Class.forName("com.oplus.network.OlkManager");
      Method getInstanceMethod = managerClass.getMethod("getInstance", new Class[] { Context.class });
      getInstanceMethod.setAccessible(true);
      Object manager = getInstanceMethod.invoke(null, new Object[] { context });
      Method requestMethod = managerClass.getMethod("request", new Class[] { Bundle.class });
      requestMethod.setAccessible(true);
      Bundle request = new Bundle();
      request.putBoolean("delay", delay);
      // The request names its operation in the "function" entry, next to its arguments.
      request.putString("function", "setApState");
      Bundle response = (Bundle) requestMethod.invoke(manager, new Object[] { request });
      if (response == null) {
        return -1;
      }
      response.getInt("result");
      // Bundle.getInt yields 0 when the reply has no result entry, so a missing result reads the
      // same as 0.
      return response.getInt("result");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      e.getMessage();
      return -1;
    }
  }
  
  /**
   * Passes a Messenger binder as "callback", and NetOlkAuthResultHandler handles the reply on the main looper.
   * Returns 1 once the call has been made, not once authorization succeeds, and -1 on
   * RuntimeException.
   */
  private static int registerAuthorization(Context context)
  {
    try
    {
      Bundle extras = new Bundle();
      extras.putBinder("callback", new Messenger(new NetOlkAuthResultHandler(Looper.getMainLooper())).getBinder());
      context.getContentResolver().call(Uri.parse("content://com.oplus.ocs.out.OpenCapabilityThirdProvider/oplus"), "auth", "OLK_CLIENT", extras);
    }
    catch (RuntimeException e)
    {
      e.toString();
      return -1;
    }
    return 1;
  }
  
  public static int setNeedBw(Context context, int rxBandwidth, int txBandwidth)
  {
    try
    {
      lock.lock();
      if (!isAuthSuccess)
      {
        lock.unlock();
        return -1;
      }
      lock.unlock();
      Class<?> managerClass = Class.forName("com.oplus.network.OlkManager");
      Method getInstanceMethod = managerClass.getMethod("getInstance", new Class[] { Context.class });
      getInstanceMethod.setAccessible(true);
      Object manager = getInstanceMethod.invoke(null, new Object[] { context });
      Method requestMethod = managerClass.getMethod("request", new Class[] { Bundle.class });
      requestMethod.setAccessible(true);
      Bundle request = new Bundle();
      request.putString("function", "setApBandwidth");
      request.putInt("rxBw", rxBandwidth);
      request.putInt("txBw", txBandwidth);
      Bundle response = (Bundle) requestMethod.invoke(manager, new Object[] { request });
      if (response == null) {
        return -1;
      }
      response.getInt("result");
      return response.getInt("result");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      e.getMessage();
      return -1;
    }
  }
}
