/*
 * Supplies the fixed path user/settingEmail as a segment function and ignores both the builder and
 * the network constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object SettingEmailSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String =
        "user/settingEmail"
}
