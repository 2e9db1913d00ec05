/*
 * Hook that WebClient calls on the next connection event and then discards.
 */
package com.tencent.wemeet.sdk.appcommon.remote

interface WebProcessInitializer {
    fun initWeb()
}
