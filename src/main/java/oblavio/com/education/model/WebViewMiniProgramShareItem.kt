/*
 * Gathers six non-null strings for a mini-program share; callback is the only one not describing
 * the shared content.
 */
package oblavio.com.education.model

import com.github.library.utils.impl.IUoocNoProguard

class WebViewMiniProgramShareItem(
        val webpageUrl: String,   //备用页面
        val originId: String,     //小程序 ID
        val urlPath: String,      //路径 PagePath
        val title: String,       //分享内容标题
        val imageUrl: String,      //分享内容图片
        val callback: String
) : IUoocNoProguard
