/*
 * Logs at level 6 that a patch step was not carried out (install, receiving an upgrade patch, or
 * cleaning a patch), with every argument written into the message. None of the methods acts on the
 * application, the patch path or the files it is given.
 */
package com.tencent.wemeet.app.tinker

import android.app.Application
import android.content.Context
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object TinkerFallbackLogger {

    private val pendingEntries = ArrayList<Pair<String, String>>()

    fun logMissingInstall(context: Context): Boolean {

        LoggerHolder.log(6, LogTag.DEFAULT.name, "no installTinker $context", null, "unknown_file", "unknown_method", 0)

        // Returns false on every call, after the context has been logged.
        return false
    }

    fun logMissingPatchReceive(application: Application, tempPatchPath: String, patchResult: String) {

        LoggerHolder.log(6, LogTag.DEFAULT.name, "no receiveUpgradePatch $application , $tempPatchPath, $patchResult", null, "unknown_file", "unknown_method", 0)
    }

    fun logMissingCleanPatch(
        application: Application,
        clearFiles: String,
        result: String,
        hasException: Boolean
    ) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "no cleanPatch $application , $clearFiles , $result, $hasException", null, "unknown_file", "unknown_method", 0)
    }
}
