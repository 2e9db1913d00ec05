/*
 * Receives the authorization reply on the looper given at construction and marks NetOlkApi
 * authorized when result_code is 1001; any other code leaves the flag unchanged.
 */
package com.tencent.xcast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NetOlkAuthResultHandler
  extends Handler
{
  public NetOlkAuthResultHandler(Looper looper)
  {
    super(looper);
  }
  
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    if (message.getData().getInt("result_code") == 1001)
    {
      NetOlkApi.lock.lock();
      NetOlkApi.isAuthSuccess = true;
      NetOlkApi.lock.unlock();
    }
  }
}
