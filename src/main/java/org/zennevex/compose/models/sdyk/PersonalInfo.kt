/*
 * Serializable wrapper holding one Info record with a person's course ids, name, nickname, phone
 * and integer codes.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class PersonalInfo(
    val info: Info = Info()
) {
    /**
     * Every property has a default, so kotlinx.serialization can decode input that lacks any of
     * these keys.
     */
    @Serializable
    data class Info(
        val courseIds: List<Int> = listOf(),
        val gender: Int = 0,
        val id: Int = 0,
        val name: String = "",
        val nickname: String = "",
        val phone: String = "",
        val status: Int = 0,
        val studentType: Int = 0
    )
}
