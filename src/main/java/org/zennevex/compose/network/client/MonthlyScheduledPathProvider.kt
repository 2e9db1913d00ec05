/*
 * Supplies the fixed relative path of the monthly scheduled-dates endpoint, ignoring the builder
 * and constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal object MonthlyScheduledPathProvider :
    (URLBuilder, SdykNetworkConstants) -> String {
    override fun invoke(
        builder: URLBuilder,
        constants: SdykNetworkConstants,
    ): String {
        return "api/app/timetable/monthlyScheduledDates"
    }
}
