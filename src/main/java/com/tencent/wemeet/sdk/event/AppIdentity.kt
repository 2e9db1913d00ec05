/*
 * Holds an app's uid and id strings together as one read-only value.
 */
package com.tencent.wemeet.sdk.event

class AppIdentity(val appUid: String, val appId: String)
