/*
 * Opens a chosen messaging app's compose screen with prefilled text and optional recipients, and
 * checks whether any app handles smsto: intents. sendSms builds an explicit ACTION_SENDTO intent
 * for the given package and class, checks that it resolves, then starts it. querySmsActivities and
 * hasSmsApp use the same smsto: intent without a component to list the apps that can handle it.
 */
package com.tencent.wemeet.sdk.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.core.content.ContextCompat

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object SmsSender {
    private fun buildSmsIntent(
        body: String,
        packageName: String,
        className: String,
        addresses: Array<String>?
    ): Intent {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:")
            // Setting the component makes the intent explicit, so it resolves only if that exact
            // activity exists.
            component = ComponentName(packageName, className)
            putExtra("sms_body", body)
            if (!addresses.isNullOrEmpty()) {
                // Recipients are joined with semicolons, for example ["100","200"] becomes
                // "100;200". A null or empty array leaves the address extra unset.
                putExtra("address", addresses.joinToString(";"))
            }
        }
        return intent
    }

    fun sendSms(
        context: Context,
        body: String,
        packageName: String,
        className: String,
        addresses: Array<String>?
    ): Boolean {
        val intent = buildSmsIntent(body, packageName, className, addresses)
        // Returns true only when an activity resolves and starts; a SecurityException on start
        // is logged and yields false.
        return if (intent.resolveActivity(context.packageManager) != null) {
            try {
                ContextCompat.startActivity(context, intent, null)
                true
            } catch (e: SecurityException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
                false
            }
        } else {
            false
        }
    }

    fun querySmsActivities(context: Context): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:")
        }
        // With flags set to 0, every matching activity is returned, not only those marked as
        // default handlers.
        return context.packageManager.queryIntentActivities(intent, 0)
    }

    fun hasSmsApp(context: Context): Boolean {
        val activities = querySmsActivities(context)
        return activities.isNotEmpty()
    }
}
