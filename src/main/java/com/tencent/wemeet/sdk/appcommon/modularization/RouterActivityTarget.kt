/*
 * Route target naming the Activity class that a mapped path opens.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.app.Activity

data class RouterActivityTarget(
    val activity: Class<out Activity>
) : RouterTarget()
