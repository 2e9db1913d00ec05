/*
 * Wraps one integer under JSON key notesId, which decodes to 0 when absent.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class NoteId(val notesId: Int = 0)
