/*
 * Contract for creating a StatefulViewModel from a type, a class and an optional Activity.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

interface ViewModelFactory {
    /**
     * A null return is allowed, so callers must handle it.
     */
    fun createViewModel(type: Int, clazz: Class<StatefulViewModel>, activity: Activity?): StatefulViewModel?
}
