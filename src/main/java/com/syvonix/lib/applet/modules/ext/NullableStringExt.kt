package com.syvonix.lib.applet.modules.ext

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when the text is neither null nor empty (after it the text is known not to be null). */
@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrEmpty(): Boolean {
    contract {
        returns(true) implies (this@isNotNullOrEmpty != null)
    }
    return !this.isNullOrEmpty()
}

/** The text, or "" when it is null. */
fun String?.orEmptyString(): String = this ?: ""

/** True when the text is neither null nor empty. */
fun String?.nonNull(): Boolean = !this.isNullOrEmpty()

/** Runs [block] with the text when it is neither null nor blank, else [orElse]. */
fun String?.notNullOrBlank(block: (String) -> Unit, orElse: () -> Unit) {
    if (this.isNullOrBlank()) orElse() else block(this)
}

/** True when there is no JSON object. */
fun org.json.JSONObject?.isNull(): Boolean = this == null
