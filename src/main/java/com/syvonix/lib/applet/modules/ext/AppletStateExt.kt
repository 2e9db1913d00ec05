package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import com.google.gson.JsonObject
import com.syvonix.lib.applet.client.FinAppConfig
import org.json.JSONObject
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** The names the loader and state code use for [orEmptyString] and [isNotNullOrEmpty]. */
fun String?.nonNullString(): String = orEmptyString()
fun String?.safeString(): String = orEmptyString()
fun String?.toNonNull(): String = orEmptyString()
@OptIn(ExperimentalContracts::class)
fun String?.isNotEmptyString(): Boolean {
    contract {
        returns(true) implies (this@isNotEmptyString != null)
    }
    return isNotNullOrEmpty()
}

/** The text, or [defaultValue]'s when it is null or empty. */
fun String?.ifNullOrEmpty(defaultValue: () -> String): String = if (isNullOrEmpty()) defaultValue() else this

/** The string [name] of these JSON params; [defaultValue] when it is missing or the text is no JSON object. */
fun String?.optParam(name: String, defaultValue: String): String =
    try {
        JSONObject(this ?: "").optString(name, defaultValue)
    } catch (e: Exception) {
        defaultValue
    }

/** The host code's name for [isActivityGone]. */
fun Activity.isClosing(): Boolean = isActivityGone

/** True when there is no object or it has no members. */
fun JsonObject?.isNullOrEmpty(): Boolean = this == null || size() == 0

/** The launch code's names for the window's [updateStatusBar] and [setStatusBarTransparent]. */
fun Activity.setupStatusBar(uiConfig: FinAppConfig.UIConfig?, frontColor: Int?, backgroundColor: Int?) =
    window.updateStatusBar(this, uiConfig, frontColor, backgroundColor)

fun Activity.setupTransparentStatusBar() = window.setStatusBarTransparent(null, null)
