package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

/**
 * Supplies the fixed relative path for the unit-learn endpoint; both arguments are ignored.
 */
internal object UnitLearnPathSegment : (URLBuilder,NetworkConstants) -> String {
    override fun invoke(
        p1: URLBuilder,
        p2: NetworkConstants
    ) = "home/learn/getUnitLearn"
}
