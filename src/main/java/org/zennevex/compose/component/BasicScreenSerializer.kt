package org.zennevex.compose.component

/**
 * Each platform supplies its own supertype for serializable screens.
 * On Android, screens become java.io.Serializable so they can be stored in a Bundle.
 */
interface BasicScreenSerializer : java.io.Serializable
