/*
 * Holds the channel, SDK credentials and environment settings, all read-only after construction.
 */
package com.tencent.wemeet.sdk

class SdkConfig(
    val appChannel: String,
    val sdkId: String,
    val sdkSecret: String,
    val sdkToken: String,
    val envId: String,
    val envName: String,
    val envDomain: String,
    val envDebugMode: Boolean
)
