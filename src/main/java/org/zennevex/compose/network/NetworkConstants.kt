package org.zennevex.compose.network

/**
 * Handed to every path provider of the Uooc client (`(URLBuilder, NetworkConstants) -> String`).
 *
 * It is also the one place where the server addresses are read. No address is built into the
 * program: each one comes from a Java system property or, failing that, an environment variable of
 * the same name, and otherwise points at a server on this machine.
 */
object NetworkConstants {

    /** Property / environment variable naming the Uooc server, e.g. `http://127.0.0.1:8765/`. */
    const val UOOC_SERVER = "UOOC_SERVER"

    /** Property / environment variable naming the Sdyk server, e.g. `http://127.0.0.1:8765/`. */
    const val SDYK_SERVER = "SDYK_SERVER"

    /** Port of the local server used when neither setting is given. */
    const val DEFAULT_PORT = 8765

    const val DEFAULT_SERVER = "http://127.0.0.1:$DEFAULT_PORT/"

    /**
     * The address named by [name] for [environment], always ending in "/".
     * A setting `NAME_ENVIRONMENT` (for example `UOOC_SERVER_BETA`) wins over the plain `NAME`.
     */
    fun serverUrl(name: String, environment: NetworkContainer.Environment): String {
        val specific = "${name}_${environment.name.uppercase()}"
        val value = setting(specific) ?: setting(name) ?: DEFAULT_SERVER
        return if (value.endsWith("/")) value else "$value/"
    }

    private fun setting(name: String): String? =
        (System.getProperty(name) ?: System.getenv(name))?.trim()?.takeIf { it.isNotEmpty() }
}
