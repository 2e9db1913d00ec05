/*
 * Groups a fragment target with its scheme and optional extra arguments.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.os.Bundle

class RouterFragmentParams(
    val target: RouterFragmentTarget, val scheme: String, val params: Bundle? = null
)
