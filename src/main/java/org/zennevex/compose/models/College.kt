/*
 * Serializable record of one college's name and integer id; defaults make both optional when
 * decoding.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class College(
    val name:String="",
    val id:Int=0
)
