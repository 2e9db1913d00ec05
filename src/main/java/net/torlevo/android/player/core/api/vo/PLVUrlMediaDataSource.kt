package net.torlevo.android.player.core.api.vo

/**
 * 通过 url 指定的媒体源
 *
 * @property url 媒体源的 url
 * @property headers 设置请求头，默认为 null
 */
data class PLVUrlMediaDataSource(val url: String, val headers: Map<String, String>? = null) : PLVMediaDataSource()
