package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

/**
 * 清空通知未读列表接口信息
 */
internal val AnnounceAllReadPath: URLBuilder.(NetworkConstants) -> String = { "Home/announce/allRead" }
