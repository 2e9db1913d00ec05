package com.tencent.wemeet.sdk.util

import android.os.Handler
import android.os.Looper

/**
 * A Handler on the given looper whose messages go to [callback]; messages the callback does not
 * consume are dropped.
 */
class CallbackHandler(looper: Looper, callback: Handler.Callback) : Handler(looper, callback)
