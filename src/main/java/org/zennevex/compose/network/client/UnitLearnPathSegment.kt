/*
 * Returns one fixed relative path for unit-learn requests, whatever builder and constants it
 * receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object UnitLearnPathSegment : (URLBuilder,NetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: NetworkConstants
    ) = "home/learn/getUnitLearn"
}
