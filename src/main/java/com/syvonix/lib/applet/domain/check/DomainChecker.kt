/*
 * Decides whether a URL may be used for requests, sockets, uploads, downloads or page navigation,
 * and dispatches non-web links to outside apps. Each public check method picks its type's domain
 * list from the runtime config and hands it to checkDomain. checkDomain records the URL per type,
 * then applies port, temporary, local-applet, blacklist and whitelist rules in that order before
 * matching prefix and wildcard entries. openUrl is independent of the checks and classifies a URL
 * by scheme.
 */
package com.syvonix.lib.applet.domain.check

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.openMediaViewerActivity
import com.syvonix.lib.applet.model.encodeUrl
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import java.net.URI
import java.net.URLDecoder
import java.util.Locale

/**
 * isTemp skips every domain rule except the port range check; a null appRuntimeDomain makes every
 * domain list empty.
 */
class DomainChecker(
    private val host: Host,
    private val appRuntimeDomain: AppRuntimeDomain?,
    private val isTemp: Boolean
) {

    /**
     * Last URL passed to checkDomain for each type, keyed by the TYPE_ constant; it is written
     * before validation, so rejected URLs are stored too.
     */
    private val checkedUrls = mutableMapOf<String, String?>()

    /**
     * The key is a type such as "request", not a URL; the result is null for a type never checked.
     */
    fun getFixedUrl(key: String): String? {
        return checkedUrls[key]
    }

    fun checkRequestDomain(url: String?): DomainResult {
        return checkDomain(TYPE_REQUEST, appRuntimeDomain?.service?.request, url)
    }

    fun checkSocketDomain(url: String?): DomainResult {
        return checkDomain(TYPE_SOCKET, appRuntimeDomain?.service?.socket, url)
    }

    fun checkUploadDomain(url: String?): DomainResult {
        return checkDomain(TYPE_UPLOAD, appRuntimeDomain?.service?.upload, url)
    }

    fun checkDownloadDomain(url: String?): DomainResult {
        return checkDomain(TYPE_DOWNLOAD, appRuntimeDomain?.service?.download, url)
    }

    /**
     * Only http and https URLs are checked; other URLs are reported legal without being recorded
     * in checkedUrls.
     */
    fun checkBusinessDomain(url: String?): DomainResult {
        return if (URLUtil.isNetworkUrl(url)) {
            checkDomain(TYPE_BUSINESS, appRuntimeDomain?.business?.domains, url)
        } else {
            // 不是network url，不做域名校验
            DomainResult.LEGAL
        }
    }

    private fun checkDomain(type: String, legalDomains: List<String>?, url: String?): DomainResult {
        FLog.d(TAG, "checkDomain : $type $legalDomains $url")
        checkedUrls[type] = url
        // The port check comes first, so an out-of-range port is rejected even when every domain
        // rule would be skipped.
        if (isPortIllegal(url)) {
            return DomainResult.ILLEGAL_PORT_EXCEEDS_LIMIT
        }
        if (isTemp) {
            return DomainResult.LEGAL
        }
        if (host.finAppInfo.isLocalApplet && appRuntimeDomain == null) {
            // 本地小程序不进行校验
            return DomainResult.LEGAL
        }
        if (url.isNullOrBlank() || url == "null") {
            return DomainResult.ILLEGAL_NOT_IN_DOMAIN_LIST
        }
        // The blacklist wins over every allow list, including a whitelist containing ".*".
        val blacklist = appRuntimeDomain?.blacklist
        if (blacklist != null && matchesDomain(url, blacklist.domains)) {
            FLog.d(TAG, "url in blacklist")
            return DomainResult.ILLEGAL_IN_BLACKLIST
        } else {
            // whitelist为 null，且当前小程序为接口类型，放行该域名。
            if (host.finAppInfo.isLocalInterfaceApplet && (appRuntimeDomain?.whitelist) == null) {
                return DomainResult.LEGAL
            }

            val whiteDomains = appRuntimeDomain?.whitelist?.domains
            // ".*" is compared as an exact list entry, not used as a pattern, and admits any URL
            // not blacklisted.
            if (whiteDomains != null && whiteDomains.contains(".*")) {
                FLog.d(TAG, "url is legal")
                return DomainResult.LEGAL
            }
        }

        // Whitelist entries are merged into every type's list, so they admit the URL for all check
        // types.
        val isValidUrl =
            matchesDomain(
                url,
                (legalDomains ?: emptyList()) + (appRuntimeDomain?.whitelist?.domains ?: emptyList())
            )
        return if (isValidUrl) {
            FLog.d(TAG, "url is legal")
            DomainResult.LEGAL
        } else {
            FLog.d(TAG, "url not in domain list")
            DomainResult.ILLEGAL_NOT_IN_DOMAIN_LIST
        }
    }

    /**
     * An entry matches by literal prefix or, when it holds exactly one "*.", by a wildcard regex;
     * only the URL is lowercased.
     */
    private fun matchesDomain(url: String, legalDomains: List<String>?): Boolean {
        if (!legalDomains.isNullOrEmpty()) {
            val lowerUrl = url.lowercase(Locale.getDefault())
            legalDomains.forEach {
                if (matchesPrefix(lowerUrl, it)) {
                    return true
                }

                val array = it.split("*.")

                //域名中出现了*就进入通配符验证
                if (array.size == 2) {
                    // With a path in the entry, the match need only stop before another host
                    // character; without one, the host must end the URL or be followed by a path,
                    // query, fragment or numeric port.
                    val boundary = if (hasPath(it)) {
                        "(?![0-9a-zA-Z\\-\\.])"
                    } else {
                        "(?=$|[/?#]|:[0-9]*(?:[/?#]|$))"
                    }
                    val regex = "^" + it.replace(".", "\\.")
                        .replace("*\\.", "([a-zA-Z0-9\\-_]+\\.)+") + boundary
                    if (Regex(regex).find(lowerUrl) != null) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun hasPath(domain: String): Boolean {
        // With no "://", substringAfter returns the whole string, so the entire entry is searched
        // for a slash.
        return domain.endsWith("/") || domain.substringAfter("://").contains('/')
    }

    private fun matchesPrefix(url: String, domain: String): Boolean {
        if (!url.startsWith(domain)) {
            return false
        }
        if (url.length == domain.length || hasPath(domain)) {
            return true
        }
        val rest = url.substring(domain.length)
        // After a colon everything up to the next separator must be digits; an empty port as in
        // "host:/" passes because all() is true on an empty string.
        return when (rest[0]) {
            '/', '?', '#' -> true
            ':' -> rest.substring(1).takeWhile { c -> c != '/' && c != '?' && c != '#' }.all { c -> c.isDigit() }
            else -> false
        }
    }

    /**
     * Returns true when the URL was dispatched or counts as handled, even if starting the activity
     * threw; false only for non-image http links, about:blank, or an image link with a
     * non-Activity context.
     */
    fun openUrl(context: Context, url: String): Boolean {
        val routerUrlScheme = context.getString(R.string.fin_applet_router_url_scheme)
        if (url.startsWith("tel:")) {
            try {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (url.startsWith("sms:")) {
            try {
                val new = fixQuerySeparator(url, "sms://", "sms:")
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(new))
                    .putExtra(KEY_TEXT, getBodyFromQuery(new))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (url.startsWith("mailto:")) {
            try {
                val new = fixQuerySeparator(url, "mailto://", "mailto:")
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(new))
                    .putExtra(Intent.EXTRA_TEXT, getBodyFromQuery(new))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (
            (routerUrlScheme.isNotEmpty() && url.startsWith(routerUrlScheme)) ||
            url.startsWith("alipay") || url.startsWith("weixin")
        ) {
            //如果是以路由scheme开头的路径，交给系统打开
            //如果是alipay或weixin, 是第三方路径，需要打开相应的app
            try {
                // The router scheme is tested only when non-empty, since every URL starts with an
                // empty string; the two hard-coded prefixes are opened the same way.
                context.startActivity(
                    Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setData(Uri.parse(url))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        }
        // Schemes from the applet info take priority; the config schemes below are consulted only
        // when this list is null, not when empty.
        val schemes = host.finAppInfo.schemes
        if (schemes?.any { it.isNotEmpty() && url.startsWith(it) } == true) {
            try {
                context.startActivity(
                    Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse(url))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (schemes == null && host.finAppConfig.schemes?.any { it.isNotEmpty() && url.startsWith(it) } == true) {
            // 小程序信息中没有schemes时，使用应用配置中的schemes
            try {
                context.startActivity(
                    Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse(url))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : $url failed, ${e.localizedMessage}")
            }
            return true
        } else if (url.startsWith("http") || url == "about:blank") {
            // 打开的是http
            if (url.contains("wx_fmt=jpeg")) {
                // 打开的是图片
                val activity = context as? Activity ?: return false
                val dirProvider = AppletStoreDirProvider.createByAppConfig(context, host.appConfig)
                val viewerData = arrayListOf<MediaViewerData>()
                viewerData.add(MediaViewerData(1, url, true))
                activity.openMediaViewerActivity(
                    host.appId,
                    viewerData,
                    0,
                    dirProvider.getDirForWrite().absolutePath
                )
                return true
            }
        } else {
            // 其他链接视为已处理
            return true
        }
        return false
    }

    private fun fixQuerySeparator(url: String, target1: String, target2: String): String {
        var result = url.replace(target1, target2)
        val indexQuestion = result.indexOf("?")
        val indexAnd = result.indexOf("&")
        if (indexQuestion == -1 || indexQuestion > indexAnd) {
            result = result.replaceFirst("&", "?")
        }
        return result
    }

    /**
     * The index check needs a non-empty name and value, so "body=" is skipped; the name match
     * ignores case, and "body=hello%20there" yields "hello there".
     */
    private fun getBodyFromQuery(url: String): String? {
        val query: String = url.substringAfter("?", "")
        if (query.isEmpty()) {
            return null
        }
        val values: List<String> = query.split("&")
        for (value in values) {
            val idx: Int = value.indexOf("=")
            if (idx in 1 until value.length - 1) {
                if ("body".equals(value.substring(0, idx), ignoreCase = true)) {
                    val body = value.substring(idx + 1)
                    return if (body.isNotBlank()) {
                        URLDecoder.decode(body, "UTF-8")
                    } else {
                        ""
                    }
                }
            }
        }
        return null
    }

    /**
     * Empty URLs pass. The absolute value turns URI's -1 for a missing port into 1, so portless
     * URLs pass, as do parse failures; 0 or a parsed port above 65535 is rejected.
     */
    private fun isPortIllegal(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        var port = 1
        try {
            val encodeUrl = url!!.encodeUrl()
            val u = URI(encodeUrl)
            port = Math.abs(u.port)
        } catch (e: Exception) {
            //ignore
        }
        return 1 > port || 65535 < port
    }

    companion object {
        private const val TAG = "DomainChecker"

        private const val TYPE_REQUEST = "request"
        private const val TYPE_SOCKET = "socket"
        private const val TYPE_UPLOAD = "upload"
        private const val TYPE_DOWNLOAD = "download"
        private const val TYPE_BUSINESS = "business"
        private const val KEY_TEXT = "sms_body"
    }
}
