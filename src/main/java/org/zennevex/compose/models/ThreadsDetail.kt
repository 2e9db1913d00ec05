/*
 * Builds one shared Json instance, with settings applied by configureJson when it is created.
 */
package org.zennevex.compose.models

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

val json = Json {
    configureJson(this)
}

private fun configureJson(builder: JsonBuilder) {
    builder.useArrayPolymorphism = true
    builder.explicitNulls = false
    builder.encodeDefaults = true
    builder.isLenient = true
    // With coerceInputValues, a null or unknown enum value in the input falls back to the field's
    // default, if it has one.
    builder.coerceInputValues = true
    builder.ignoreUnknownKeys = true
    builder.prettyPrint = true
    builder.allowStructuredMapKeys = true
}
