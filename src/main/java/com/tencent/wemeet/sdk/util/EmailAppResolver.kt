/*
 * Opens a chosen mail app's compose screen directly, with no chooser, and lists the installed apps
 * that handle mailto links. composeEmail builds an ACTION_SENDTO mailto intent aimed at the given
 * package and activity, attaches any file, checks that the intent resolves and starts it. It
 * returns true only if startActivity does not throw. hasEmailApp is a non-empty check over the
 * same query that queryEmailApps runs.
 */
package com.tencent.wemeet.sdk.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object EmailAppResolver {

    /**
     * 返回Intent，可以跳过listview，直接跳转邮箱应用
     */
    private fun buildEmailIntent(
        context: Context, addrs: Array<String>?, subject: String,
        content: String, packageName: String, activityName: String, attachmentUri: Uri?
    ): Intent {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        if (!addrs.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_EMAIL, addrs)
        }
        // With an explicit component, the resolveActivity check in composeEmail fails unless that
        // exact package and activity are installed.
        intent.component = ComponentName(packageName, activityName)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        if (attachmentUri != null) {
            // The target package gets read access to the attachment URI before launch so it can
            // open the file; the grant is not revoked here.
            context.grantUriPermission(packageName, attachmentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
        }
        return intent
    }

    /**
     * 跳转邮箱应用发送邮件
     */
    fun composeEmail(
        context: Context,
        addrs: Array<String>?,
        subject: String,
        content: String,
        packageName: String,
        activityName: String,
        attachmentUri: Uri?
    ): Boolean {
        val intent = buildEmailIntent(
            context,
            addrs,
            subject,
            content,
            packageName,
            activityName,
            attachmentUri
        )
        // If nothing resolves, false is returned without trying to launch; if the launch throws
        // (for example on an activity that is not exported), the error is logged and false is
        // returned.
        if (intent.resolveActivity(context.packageManager) != null) {
            return try {
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "exception happens when composeEmail: ${e.message}", null, "unknown_file", "unknown_method", 0)
                false
            }
        }
        return false
    }

    /**
     * 是否有邮箱应用
     */
    fun hasEmailApp(context: Context): Boolean {
        return queryEmailApps(context).isNotEmpty()
    }

    /**
     * 获取邮箱应用
     */
    fun queryEmailApps(context: Context): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        val packageManager: PackageManager = context.packageManager
        // Flags of 0 add no MATCH_DEFAULT_ONLY filter; on Android 11 and later only apps visible
        // to this package appear in the list.
        return packageManager.queryIntentActivities(intent, 0)
    }
}
