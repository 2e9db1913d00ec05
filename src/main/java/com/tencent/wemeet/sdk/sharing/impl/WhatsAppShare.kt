/*
 * Shares the request's message as plain text directly to WhatsApp by pinning the send intent to
 * its package. isAvailable first checks that this package is installed.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WhatsAppShare(private val request: SharingParams) : Sharing() {
    override fun isAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and the catch
            // turns that into false.
            packageManager.getPackageInfo("com.whatsapp", 0)
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    override fun launch(activity: Activity) {
        val whatsappIntent = Intent(Intent.ACTION_SEND)
        whatsappIntent.type = "text/plain"
        // Pinning the package skips the chooser. If WhatsApp cannot take the intent, startActivity
        // throws and the catch below only logs it.
        whatsappIntent.setPackage("com.whatsapp")
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, request.message)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "will send whatsappIntent $whatsappIntent", null, "unknown_file", "unknown_method", 0)
        try {
            activity.startActivity(whatsappIntent)
        } catch (ex: ActivityNotFoundException) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "ActivityNotFoundException $ex", null, "unknown_file", "unknown_method", 0)
        }
    }
}
