/*
 * Wraps a serializable list of terms; Term is open so that the fixed TermAll entry can subclass
 * it.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class Terms(
    val terms: List<Term>
) {

    @Serializable
    open class Term(
        val current: Boolean,
        val endTime: String,
        val examType: Int,
        val limit: Boolean,
        val startTime: String,
        val termCode: String,
        val termName: String,
    ) {
        /**
         * Singleton entry with an empty code and times, and both flags false; it is never equal to
         * any decoded term.
         */
        data object TermAll : Term(
            startTime = "",
            termName = "全部学期",
            termCode = "",
            endTime = "",
            current = false,
            examType = 0,
            limit = false
        )
    }
}
