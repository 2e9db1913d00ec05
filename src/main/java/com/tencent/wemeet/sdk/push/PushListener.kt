/*
 * Callbacks for push token, notification, app lifecycle and message events; the cancel, create and
 * message callbacks accept nullable arguments.
 */
package com.tencent.wemeet.sdk.push

import android.app.Application
import android.content.Context
import com.tencent.wemeet.sdk.push.handler.PushMessageHandler

interface PushListener {

    fun onTokenReceived(context: Context, token: String)

    fun onNotificationReceived(id: Int)

    fun onNotificationCancelled(context: Context?, id: Int?)

    fun onAppForeground(context: Context)

    fun onAppBackground(context: Context)

    fun onAppCreated(application: Application?)


    fun onPushMessage(context: Context, message: PushMessageHandler?)
}
