/*
 * Supplies the fixed relative path for editing notes and ignores both arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal data object EditNotesPath : (URLBuilder, NetworkConstants) -> String {
  override fun invoke(
    urlBuilder: URLBuilder,
    constants: NetworkConstants
  ) = "home/learn/editNotes"
}
