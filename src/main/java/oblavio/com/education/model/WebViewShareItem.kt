/*
 * Gathers a share's title, image, description and URL, plus an integer currentId and a callback
 * string.
 */
package oblavio.com.education.model

import com.github.library.utils.impl.IUoocNoProguard

class WebViewShareItem(
        val currentId: Int,
        val share_title: String,
        val share_img: String,
        val share_des: String,
        val share_url: String,
        val callback: String
) : IUoocNoProguard
