package org.zennevex.compose.network

import io.ktor.client.statement.HttpResponse

// Leaves every response untouched
val handleCommonResponse: suspend (HttpResponse) -> Unit = { }
