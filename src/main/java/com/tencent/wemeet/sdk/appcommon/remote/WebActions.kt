/*
 * Integer codes for web actions sent between processes, plus an Action annotation. Through
 * @IntDef, lint restricts Int values carrying that annotation to these seven constants.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

class WebActions {
    companion object {
        /**
         * The values must stay distinct because WebActionHandler dispatches on them in a when;
         * FinishTopActivity is 1 and TopScheme is 0.
         */
        const val FinishTopActivity = 1

        const val TopScheme = 0
        const val Push = 2
        const val PushWithClosingOthers = 3
        const val Pop = 4
        const val PopUntil = 5
        const val HandleActivityStack= 6
    }

    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.TYPE
    )
    /**
     * SOURCE retention keeps the annotation out of the bytecode, so it is checked only at compile
     * time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        FinishTopActivity,
        TopScheme,
        Push,
        PushWithClosingOthers,
        Pop,
        PopUntil,
        HandleActivityStack,
    )
    annotation class Action
}
