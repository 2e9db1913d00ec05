/*
 * Marker interface with no members; ToidPlugin keeps implementations in its auth listener list.
 */
package com.tencent.wemeet.sdk.auth.toid

interface ToidListener
