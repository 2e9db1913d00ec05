package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

// Path of the endpoint that receives viewing records
internal val MarkVideoLearnUrl: URLBuilder.(SdykNetworkConstants) -> String = { "api/app/viewing_record" }
