/*
 * Wraps a serializable list of majors, each linking a major to its school.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Major(
    val majors: List<MajorInfo>
) {

    /**
     * Fields missing from decoded input take their default of 1; the SerialName sets this class's
     * serial name.
     */
    @Serializable
    @SerialName("org.zennevex.compose.models.sdyk.Major.Major")
    data class MajorInfo(
        val examType: Int = 1,
        val level: Int = 1,
        val majorId: Int,
        val majorName: String,
        val schoolId: Int,
        val schoolName: String,
        val teachingPlanId: Int = 1,
    )
}
