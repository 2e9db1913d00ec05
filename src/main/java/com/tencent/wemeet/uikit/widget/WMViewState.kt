/*
 * Lists view states; fromOrdinal maps 0..2 back to them, else throws.
 */
package com.tencent.wemeet.uikit.widget

enum class WMViewState {
    STATE_NORMAL, STATE_DISABLED, STATE_LOADING;

    companion object {
        fun fromOrdinal(value: Int) : WMViewState {
            return values()[value]
        }
    }
}
