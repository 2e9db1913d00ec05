/*
 * Pairs a login callback string with an isRefresh flag; neither is nullable.
 */
package oblavio.com.education.model

import com.github.library.utils.impl.IUoocNoProguard

class WebViewLoginItem(
        val callback: String,
        val isRefresh: Boolean
) : IUoocNoProguard
