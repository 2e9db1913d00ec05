/*
 * Marker interface with no members; ToidPlugin keeps implementations in its state listener list.
 */
package com.tencent.wemeet.sdk.auth.toid

interface ToidStateListener
