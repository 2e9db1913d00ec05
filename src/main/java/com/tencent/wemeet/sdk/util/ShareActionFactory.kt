/*
 * Builds share-target rows as ToolbarItem objects and hands target lookup to a replaceable
 * provider. queryShareTargets and queryShareTargetsInto go to whatever provider is set at call
 * time, and register swaps in one built around an InviteToolbarProvider. The other path turns
 * resolved Activities into rows. Each ResolveInfo row gets its app label, its app icon shrunk to
 * at most 32dp, and a "package,activity" key stored in iconUrl. The create helpers make rows from
 * a label, a resource icon, an enabled flag and an action.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.webview.ToolbarItem
import kotlin.math.max

/**
 * 分享相关的工具类
 */
object ShareActionFactory {
    /** 分享到的渠道提供者，外部可替换自定义  */
    var provider: SessionPreloader = DefaultShareTargetProvider()

    /** Makes the given module's invite rows the share targets (the module runtime calls it once). */
    fun register(toolbarProvider: InviteToolbarProvider) {
        // Replaces any earlier provider, including a custom one assigned to provider directly, so
        // the last writer wins.
        provider = DefaultShareTargetProvider(toolbarProvider)
    }

    /**
     * 获取分享到的渠道图标
     */
    fun getAppIcon(context: Context, packageName: String?): Drawable? {
        // A null package name gives null. An unknown package is logged and also gives null,
        // without throwing.
        if (packageName != null) {
            try {
                val packageManager: PackageManager = context.packageManager
                return packageManager.getApplicationIcon(packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "getAppDrawable error: ${e.message}", null, "unknown_file", "unknown_method", 0)
            }
        }
        return null
    }

    /**
     * 将可以分享到的Activity列表，转为分享渠道列表
     */
    fun toShareTargets(context: Context, resolveInfos: List<ResolveInfo>?, action: Int): List<ToolbarItem> {
        // A null list gives a new empty list, never null.
        if (resolveInfos == null) {
            return ArrayList<ToolbarItem>()
        }
        val toolbarItems: ArrayList<ToolbarItem> =
            ArrayList<ToolbarItem>()
        // Produces one row per ResolveInfo, in input order.
        for (resolveInfo: ResolveInfo in resolveInfos) {
            toolbarItems.add(buildShareTarget(context, resolveInfo, action))
        }
        return toolbarItems
    }

    fun toShareTargetArrays(context: Context, resolveInfos: List<ResolveInfo>?, action: Int): Array<List<ToolbarItem>> {
        // Wraps the single list in a one-element array, the same shape the provider lookups
        // return.
        return arrayOf(toShareTargets(context, resolveInfos, action))
    }

    /**
     * 查找可以分享的渠道
     */
    fun queryShareTargets(
        context: Context,
        shareToLocalSession: Boolean = false,
        shareToGroupSession: Boolean = false,
        shareToSystem: Boolean = false,
        shareToFriendsCircle: Boolean = false,
        shouldIncludeMailSession: Boolean = false
    ): Array<List<ToolbarItem>> {
        // Every flag defaults to false, so a call with only a context asks the provider for no
        // channel.
        return provider.loadSessions(
            context, shareToLocalSession, shareToGroupSession,
            shareToSystem, shareToFriendsCircle,
            shouldIncludeMailSession
        )
    }

    /**
     * 查找可以分享的渠道
     */
    fun queryShareTargetsInto(
        context: Context,
        shareToLocalSession: Boolean,
        shareToGroupSession: Boolean,
        shareToSystem: Boolean,
        shareToFriendsCircle: Boolean,
        shouldIncludeMailSession: Boolean,
        out: Array<List<ToolbarItem>>?
    ): Array<List<ToolbarItem>>? {
        // out is handed to the provider unchanged, and the nullable result comes straight back
        // from it.
        return provider.refreshSessions(
            context, shareToLocalSession, shareToGroupSession,
            shareToSystem, shareToFriendsCircle,
            shouldIncludeMailSession, out
        )
    }

    /**
     * 创建分享渠道，用于设置自定义的渠道
     */
    fun createShareTarget(label: String, iconId: Int, enabled: Boolean, action: Int): ToolbarItem {
        return ToolbarItem().apply {
            this.label = label
            iconRes = iconId
            isEnabled = enabled
            this.action = action
            iconUrl = ""
        }
    }

    fun createShareTargetWithFlag(
        label: String, iconId: Int, enabled: Boolean, customFlag: Boolean, action: Int): ToolbarItem {
        return ToolbarItem().apply {
            this.label = label
            iconRes = iconId
            isEnabled = enabled
            // customFlag is stored as isSelected.
            isSelected = customFlag
            this.action = action
            iconUrl = ""
        }
    }

    /**
     * 构造分享的渠道
     *
     * @param context    上下文
     * @param resolveInfo ResolveInfo
     * @return 分享渠道信息
     */
    fun buildShareTarget(context: Context, resolveInfo: ResolveInfo?, action: Int): ToolbarItem {
        // A null ResolveInfo gives a default ToolbarItem with no label, icon, key or action set.
        if (resolveInfo == null) {
            return ToolbarItem()
        }
        // If activityInfo is null, getAppIcon receives null and the row gets no icon.
        val appIcon: Drawable? = getAppIcon(context, resolveInfo.activityInfo?.packageName)
        var finalIcon: Drawable? = appIcon

        if (finalIcon != null) {
            // 32dp converted to pixels is the cap for the icon's larger side.
            val maxSize = DimenUtils.dpToPxByAppContext(32)
            finalIcon = scaleIcon(context.resources, finalIcon, maxSize)
        }

        // The key is "package,activityName". With a null activityInfo, both parts print as "null",
        // giving "null,null".
        return createShareTargetWithIcon(
            resolveInfo.loadLabel(context.packageManager).toString(),
            finalIcon,
            "${resolveInfo.activityInfo?.packageName}," +
                    "${resolveInfo.activityInfo?.name}",
            action
        )
    }

    fun scaleIcon(resources: Resources, icon: Drawable, maxSize: Int): Drawable {
        // Scaling by the larger side keeps the aspect ratio. For example, a 192x96 icon with
        // maxSize 64 gets the factor 64/192 ≈ 0.333. An icon with no intrinsic size reports -1 and
        // is returned unchanged.
        val originSize = max(icon.intrinsicWidth, icon.intrinsicHeight)
        if (originSize > maxSize) {
            // maxSize is converted to Float before dividing; integer division would give 0 for any
            // icon that needs shrinking.
            return BitmapUtils3.scaleDrawable(resources, icon, maxSize.toFloat() / originSize)
        }
        return icon
    }

    /**
     * Like buildShareTarget, but it uses the resource icon iconId instead of loading the app icon,
     * and it also sets the enabled flag.
     */
    fun buildShareTargetWithFlag(
        context: Context, resolveInfo: ResolveInfo?, iconId: Int, enabled: Boolean, action: Int): ToolbarItem {
        if (resolveInfo == null) {
            return ToolbarItem()
        }
        return createShareTargetWithKey(
            resolveInfo.loadLabel(context.packageManager).toString(),
            iconId,
            enabled,
            "${resolveInfo.activityInfo?.packageName}," + "${resolveInfo.activityInfo?.name}",
            action
        )
    }

    /**
     * Only the label, drawable, key and action are set, so isEnabled keeps whatever ToolbarItem
     * defaults to.
     */
    private fun createShareTargetWithIcon(label: String, imageIcon: Drawable?, key: String, action: Int): ToolbarItem {
        return ToolbarItem().apply {
            this.label = label
            icon = imageIcon
            iconUrl = key
            this.action = action
        }
    }

    private fun createShareTargetWithKey(label: String,
                                         iconId: Int,
                                         enabled: Boolean,
                                         key: String,
                                         action: Int
    ): ToolbarItem {
        return ToolbarItem().apply {
            this.label = label
            iconRes = iconId
            isEnabled = enabled
            iconUrl = key
            this.action = action
        }
    }
}
