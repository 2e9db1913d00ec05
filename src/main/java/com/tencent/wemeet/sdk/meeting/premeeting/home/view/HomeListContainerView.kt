/*
 * Keeps a reference to the child view that implements MeetingListCallback and exposes it as
 * homeMeetingListProvider. Android's onViewAdded and onViewRemoved hooks set this reference when
 * such a child is attached and clear it when one is detached, so it follows the current layout. A
 * callback stored with setChildAddedFinishCallback runs each time such a child is stored, and only
 * if it was set before that child was added.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.api.MeetingListCallback
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule("app")
class HomeListContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMViewGroup<HomeListContainerView>, MVVMStatefulView {

    /**
     * Holds the most recently added provider child; adding a second one replaces the first.
     */
    var homeMeetingListProvider: MeetingListCallback? = null
        private set

    fun clearHomeMeetingListProvider() {
        homeMeetingListProvider = null
    }

    private var childAddedFinishCallback: (() -> Unit)? = null

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(269)

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is MeetingListCallback) {
            homeMeetingListProvider = child
            // Runs after the field is set, so the callback can already read
            // homeMeetingListProvider.
            childAddedFinishCallback?.invoke()
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Logs every removal, not only provider removals, and prints the provider before it is
        // cleared.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "home_top_container: the provider $homeMeetingListProvider is removed", null, "unknown_file", "unknown_method", 0)
        if (child is MeetingListCallback) {
            // Clears the field when any provider child is removed, even one that a later child had
            // replaced.
            clearHomeMeetingListProvider()
        }
    }

    fun setChildAddedFinishCallback(callback: () -> Unit) {
        this.childAddedFinishCallback = callback
    }
}
