package org.zennevex.compose.component

/**
 * Each platform supplies its own supertype for serializable screens.
 */
expect interface BasicScreenSerializer
