/*
 * Empty marker interface that bounds the callback type NativeCallbacks stores.
 */
package com.tencent.wemeet.sdk.appcommon.internal

interface NativeCallback
