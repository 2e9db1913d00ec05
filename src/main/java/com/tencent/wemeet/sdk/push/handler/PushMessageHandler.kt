/*
 * Marker interface with no members for push message handlers.
 */
package com.tencent.wemeet.sdk.push.handler

interface PushMessageHandler
