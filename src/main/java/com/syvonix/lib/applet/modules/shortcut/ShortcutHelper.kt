/*
 * Adds a launcher shortcut that reopens an applet at a given page, either through a host-supplied
 * ShortcutHandler subclass or through the platform shortcut APIs. addShortcut picks the route: a
 * configured class name wins, otherwise API 26+ uses ShortcutManager directly and older devices
 * use the androidx compat wrapper. Both built-in routes build the same router deep link, use appId
 * as the shortcut id and appTitle as both labels, and show ShortcutHintDialog once the request is
 * made. hasShortcut and findPinnedShortcut let the API 26+ route update an existing shortcut
 * instead of requesting a second pin.
 */
package com.syvonix.lib.applet.modules.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.compressBitmap
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.shortcut.dialog.ShortcutHintDialog

/**
 * @see [ShortcutHandler]
 */
object ShortcutHelper {

    /**
     * 添加快捷方式
     *
     * 支持开发者自定义快捷方式实现，详见：[ShortcutHandler]
     */
    @JvmStatic
    fun addShortcut(activity: FinAppHomeActivity, info: FinAppInfo, appletCurrentPath: String) {
        val clazzName = activity.getAppContainer().finAppConfig.shortcutHandlerClass
        // A null or empty class name selects the built-in route, split by API level because
        // ShortcutManager pinning exists only from API 26.
        if (clazzName.isNullOrEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                addPinnedShortcut(activity, info, appletCurrentPath)
            } else {
                addCompatShortcut(activity, info, appletCurrentPath)
            }
        } else {
            (try {
                // The class needs a no-argument constructor reachable by newInstance; a missing
                // class, a failed construction or a type that is not a ShortcutHandler is logged
                // and no shortcut is added.
                Class.forName(clazzName).newInstance() as ShortcutHandler
            } catch (e: Exception) {
                FLog.w("ShortcutHelper", null, e)
                null
            })?.addToDesktop(activity, info, appletCurrentPath)
        }
    }

    fun showHintDialog(context: Context, info: FinAppInfo) = ShortcutHintDialog(context, info).show()

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun addPinnedShortcut(context: Context, info: FinAppInfo, path: String) {
        // Only release applets with a non-blank title get a shortcut; anything else returns
        // silently, with no dialog.
        if ((info.appType ?: "") == "release" && !(info.appTitle ?: "").isBlank()) {
            var icon: Icon? = null
            // The icon comes from the image loader's disk cache file for appAvatar; any exception
            // here is swallowed and icon stays null, so the shortcut is then built without one.
            try {
                val bitmap = BitmapFactory
                    .decodeFile(ImageLoader.get(context).getDiskCacheFile(info.appAvatar ?: "").absolutePath)
                icon =
                    Icon.createWithBitmap(bitmap?.compressBitmap(102400))
            } catch (e: Exception) {
            }

            val apiServer = info.finStoreConfig?.apiServer
            // The path is URL-encoded so that '&' or '#' inside it stays part of the path value.
            val url = context.getString(R.string.fin_applet_router_url_scheme) + "://applet/appid/" + (info.appId
                ?: "") + "?path=" + Uri.encode(path) + "&apiServer=" + apiServer
            // The explicit component targets the router activity inside the host package, so the
            // shortcut launches it with ACTION_VIEW and the applet deep link as data.
            val intent = Intent()
            intent.component = ComponentName(context.packageName, "com.syvonix.lib.applet.modules.urlrouter.UrlRouterActivity")
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            try {
                val shortcutInfo = ShortcutInfo.Builder(context, info.appId ?: "")
                    .apply { icon?.let { setIcon(it) } }
                    .setIntent(intent)
                    .setLongLabel(info.appTitle ?: "")
                    .setShortLabel(info.appTitle ?: "")
                    .build()
                // Because the shortcut id is the appId, an existing shortcut for the same applet
                // is updated in place with the new path and icon rather than the user being
                // prompted to pin a duplicate.
                val find = hasShortcut(context, info.appId ?: "")
                context.getSystemService(ShortcutManager::class.java).apply {
                    if (find) {
                        updateShortcuts(mutableListOf(shortcutInfo))
                    } else {
                        requestPinShortcut(shortcutInfo, null)
                    }
                }
                // Shown once either branch returns, without waiting for the user to accept the
                // pin; an exception while building or requesting skips it.
                showHintDialog(context, info)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * Route for devices below API 26; unlike addPinnedShortcut it does not look for an existing
     * shortcut and always requests a new pin.
     */
    fun addCompatShortcut(context: Context, info: FinAppInfo, path: String) {
        if ((info.appType ?: "") == "release" && !(info.appTitle ?: "").isBlank()) {
            var icon: IconCompat? = null
            try {
                val bitmap = BitmapFactory
                    .decodeFile(ImageLoader.get(context).getDiskCacheFile(info.appAvatar ?: "").absolutePath)
                // bitmap!! turns an undecodable or uncached avatar into an exception, which the
                // empty catch absorbs, leaving icon null.
                icon =
                    IconCompat.createWithBitmap(bitmap!!.compressBitmap(102400))
            } catch (e: Exception) {
            }

            val apiServer = info.finStoreConfig?.apiServer
            // Example: appId abc and path pages/a?x=1 give
            // <scheme>://applet/appid/abc?path=pages%2Fa%3Fx%3D1&apiServer= followed by the
            // apiServer value.
            val url = context.getString(R.string.fin_applet_router_url_scheme) + "://applet/appid/" + (info.appId
                ?: "") + "?path=" + Uri.encode(path) + "&apiServer=" + apiServer
            val intent = Intent()
            intent.component = ComponentName(context.packageName, "com.syvonix.lib.applet.modules.urlrouter.UrlRouterActivity")
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            try {
                val shortcutInfo = ShortcutInfoCompat.Builder(context, info.appId ?: "")
                    .apply { icon?.let { setIcon(it) } }
                    .setIntent(intent)
                    .setLongLabel(info.appTitle ?: "")
                    .setShortLabel(info.appTitle ?: "")
                    .build()
                // The compat call chooses the pinning mechanism for the running API level; its
                // Boolean result is ignored, so the hint dialog follows either way.
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null)
                showHintDialog(context, info)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * True when a pinned shortcut with this id exists; otherwise it queries the launcher favorites
     * provider for rows whose title equals appId, treating a null cursor as zero rows.
     */
    fun hasShortcut(context: Context, appId: String): Boolean {
        return if (findPinnedShortcut(context, appId) != null) {
           true
        } else {
            val uri = Uri.parse("content://com.android.launcher3.settings/favorites?notify=true")
            val cursor = context.contentResolver.query(uri, null, "title=?", arrayOf(appId), null)
            var count = 0
            cursor?.apply {
                count = cursor.count
                close()
            }
            return count > 0
        }
    }

    /**
     * Linear scan over the app's pinned shortcuts that returns the first one whose id matches, or
     * null when none does.
     */
    fun findPinnedShortcut(context: Context, shortcutId: String): ShortcutInfo? {
        context.getSystemService(ShortcutManager::class.java).pinnedShortcuts.forEach {
            if (it.id == shortcutId) {
                return it
            }
        }
        return null
    }

}
