package com.tencent.wemeet.sdk.util.log

import androidx.annotation.Keep

@Keep
data class LogTag(val name: String) {

    @Keep
    companion object {
        @Keep
        val DEFAULT = LogTag("Log")
    }
}
