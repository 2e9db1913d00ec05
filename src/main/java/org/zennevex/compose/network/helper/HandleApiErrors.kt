/*
 * Sets up one shared Json configuration, pulls SQLSTATE codes out of error text, and turns JSON
 * objects into plain Kotlin maps. The two suspend helpers move work onto the IO dispatcher and
 * pass the client, the response lambda and the options unchanged to handleApiErrorsBlock or
 * handleErrorsBlock.
 */
package org.zennevex.compose.network.helper

import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.network.client.BaseClient

/**
 * Decoding tolerates unquoted or loose input and unknown keys. With coerceInputValues, a null or
 * unknown enum value for a non-nullable field that has a default takes that default. With
 * explicitNulls off, null properties are left out when encoding.
 */
val json = Json {
    useArrayPolymorphism = true
    explicitNulls = false
    encodeDefaults = true
    isLenient = true
    coerceInputValues = true
    ignoreUnknownKeys = true
    prettyPrint = true
    allowStructuredMapKeys = true
    // Responses typed with Any (Map<String, Any>) are read as plain values.
    serializersModule = SerializersModule { contextual(Any::class, AnyJsonSerializer) }
}

fun extractSqlState(input: String): String? {
    // Matches only digit codes in brackets, such as "SQLSTATE[23000]". A code with letters like
    // "42S02" does not match.
    val regex = Regex("SQLSTATE\\[\\d+\\]")
    val matchResult = regex.find(input)
    // Returns only the first match in the input, or null when there is none.
    return matchResult?.value?.replace("\n", "")?.replace("\r", "")?.replace("\t", "")
}

/**
 * Both functions compile to a static extractSqlState(String) on the same file class, so this JVM
 * name keeps their signatures from clashing.
 */
@JvmName("extractSqlStateOf")
fun String.extractSqlState(): String? = extractSqlState(this)

/**
 * kickOffStatus is a vararg that is not the last parameter, so the arguments after it must be
 * passed by name.
 */
suspend inline fun <reified T, reified Y, reified P: BaseApiResponse<T, Y>> BaseClient.handleApiErrors(
    statusCode: Int = 200,
    vararg kickOffStatus: Int = intArrayOf(401, 420),
    shouldIntercept: Boolean = false,
    noinline stateComposition: ((json: Json, error: String) -> Pair<Boolean, Y?>)? = null,
    noinline response: suspend () -> HttpResponse,
): P = withContext(uoocDispatchers.io) {
    handleApiErrorsBlock<T, Y, P>(
        shouldIntercept = shouldIntercept,
        statusCode = statusCode,
        client = this@handleApiErrors,
        response = response,
        kickOffStatus = kickOffStatus,
        stateComposition = stateComposition,
    )
}

suspend inline fun <reified T> BaseClient.handleErrors(
    vararg kickOffStatus: Int = intArrayOf(401, 420),
    shouldIntercept: Boolean = false,
    noinline response: suspend () -> HttpResponse
): T = withContext(uoocDispatchers.io) {
    handleErrorsBlock<T>(
        shouldIntercept = shouldIntercept,
        client = this@handleErrors,
        response = response,
        kickOffStatus = kickOffStatus
    )
}

/**
 * A string primitive is checked first, so "true" or "3" in quotes stays a String. JsonNull matches
 * no typed branch, and contentOrNull returns null for it.
 */
fun mapValues(dataElement: JsonObject): Map<String, Any?> {
    return dataElement.mapValues { (_, value) ->
        when (value) {
            is JsonPrimitive -> when {
                value.isString -> value.contentOrNull
                value.booleanOrNull != null -> value.boolean
                // Whole numbers are tried as int, then long, before double, so 3 stays 3 and a
                // large id keeps every digit.
                value.intOrNull != null -> value.int
                value.longOrNull != null -> value.long
                value.doubleOrNull != null -> value.double
                value.floatOrNull != null -> value.float
                else -> value.contentOrNull
            }
            is JsonObject -> mapValues(value) // Recursively map nested objects
            is JsonArray -> value.map { element ->
                when (element) {
                    is JsonPrimitive -> when {
                        element.isString -> element.contentOrNull
                        element.booleanOrNull != null -> element.boolean
                        // Same order as for fields, so [1, 2] maps to [1, 2].
                        element.intOrNull != null -> element.int
                        element.longOrNull != null -> element.long
                        element.doubleOrNull != null -> element.double
                        element.floatOrNull != null -> element.float
                        else -> element.contentOrNull
                    }
                    is JsonObject -> mapValues(element)
                    else -> element
                }
            }
            else -> null
        }
    }
}
