/*
 * Declares a message handler that takes a message and an optional callback for its outcome.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wework.api.model.BaseMessage

abstract class BaseWXHandler {

    abstract fun handleMessage(msg: BaseMessage, callback: WeWorkApiHolder.Callback?)

}
