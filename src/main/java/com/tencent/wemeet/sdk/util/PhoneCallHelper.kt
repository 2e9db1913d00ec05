/*
 * Places a call directly with an ACTION_CALL intent started from the application context, which
 * requires the CALL_PHONE permission. The number is first turned into a tel: URI: the scheme is
 * added if missing, and each '#' is percent-encoded so the URI parser does not treat it as a
 * fragment.
 */
package com.tencent.wemeet.sdk.util

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.annotation.RequiresPermission

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object PhoneCallHelper {
    private fun buildTelUri(phoneNumber: String): Uri {
        var phoneNumber: String = phoneNumber
        var turi = ""
        // For example, "*123#" becomes "tel:*123%23". Input that already starts with "tel:" keeps
        // that prefix and gets no second one.
        if (!phoneNumber.startsWith("tel:")) {
            turi += "tel:"
        }
        // 对号码中的 # 进行编码
        val charArray = phoneNumber.toCharArray()
        for (i in charArray.indices) {
            val c: Char = charArray[i]
            if (c == '#') {
                turi += Uri.encode("#")
            } else {
                turi += c
            }
        }
        phoneNumber = turi
        return Uri.parse(phoneNumber)
    }

    @RequiresPermission(Manifest.permission.CALL_PHONE)
    fun callPhone(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_CALL, buildTelUri(phoneNumber))
            val context = AppContextHolder.getAppContext()
            // The new-task flag is needed because the intent is started from the application
            // context, not from an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here. It is logged, and the call simply
            // does not happen.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "can't find activity in some pad", e, "unknown_file", "unknown_method", 0)
        }
    }
}
