/*
 * Holds afs_sessionId, afs_sig and afs_token, each nullable and so possibly absent.
 */
package oblavio.com.education.model

import com.github.library.utils.impl.IUoocNoProguard

class WebViewAuthItem(
        val afs_sessionId: String?,
        val afs_sig: String?,
        val afs_token: String?
) : IUoocNoProguard
