/*
 * Immutable pair of an integer id and text content that implements IUoocNoProguard.
 */
package oblavio.com.education.model

import com.github.library.utils.impl.IUoocNoProguard

data class HahaTopicItem(
        val id: Int,
        val content: String
) : IUoocNoProguard
