/*
 * A lottery entry: id, name, and goods and prize types as integer codes.
 */
package oblavio.com.education.model

import com.github.library.utils.impl.IUoocNoProguard

data class WebViewLotteryItem(
        val id: Int,
        val name: String,
        val goods_type: Int,
        val prize_type: Int
) : IUoocNoProguard
