package org.zennevex.compose.component

/**
 * On Android, screens become java.io.Serializable so they can be stored in a Bundle.
 */
actual interface BasicScreenSerializer : java.io.Serializable
