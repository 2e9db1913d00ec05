/*
 * Supplies the fixed relative path for the schools lookup, ignoring both the URL builder and the
 * constants it is given.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object SchoolsPathSegment : (URLBuilder, NetworkConstants) -> String {
  override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
    return "home" + "/identify/" + "getSchools"
  }
}
