package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * The signed-in user's info.
 */
@Serializable
data class Info(
    val id: Int = 0,
    val name: String = "",
    val avatar: String = "",
    val email: String = "",
    val phone: String = "",
    val rawPhone: String = "",
    val gender: String = "1",
    val province: String = "",
    val city: String = "",
    val isIdentify: Boolean = false,
    val isStudentIdentify: Boolean = false,
    val identiInfo: List<IdentiInfo> = emptyList(),
    val hasUniversityUser: Int = 0,
) : NoProguard {

    /** One identity of the user: its type ([identify], 10 = student) and review [status]. */
    @Serializable
    data class IdentiInfo(
        val identify: String = "",
        val status: String = "",
    ) : NoProguard
}
