/*
 * Returns its value directly, not through a callback: the cookies RemoteWebKit holds for url,
 * converted by asList.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class GetCookies(private val url: String) : (RemoteWebKit) -> Variant.List? {
    override fun invoke(remote: RemoteWebKit): Variant.List? {
        return remote.getCookies(url).asList()
    }
}
