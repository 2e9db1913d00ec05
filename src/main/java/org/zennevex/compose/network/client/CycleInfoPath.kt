/*
 * Supplies the fixed relative path for the cycle info request, ignoring both the URL builder and
 * the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

// 周期信息接口的路径段
internal object CycleInfoPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(url: URLBuilder, constants: NetworkConstants): String {
        return "course/getCycleInfo"
    }

}
