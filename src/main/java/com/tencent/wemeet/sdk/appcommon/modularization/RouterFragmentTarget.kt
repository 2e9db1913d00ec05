/*
 * Route target that names both an Activity class and a Fragment class for a path.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.app.Activity
import androidx.fragment.app.Fragment

data class RouterFragmentTarget(
    val activity: Class<out Activity>,
    val fragment: Class<out Fragment>
) : RouterTarget()
