/*
 * Interface pairing a callback that restores a Bundle with one that saves into a Bundle.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle

interface SavedStateCallbacks {
    fun onRestoreInstanceState(savedInstanceState: Bundle)

    fun onSaveInstanceState(outState: Bundle)
}
