/*
 * A LinearLayout for the home screen's top area that takes part in the MVVM view group and
 * stateful view contracts; it does nothing beyond naming its view model type.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata

@WemeetModule(name = "app")
class HomeTopContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMViewGroup<HomeTopContainerView>, MVVMStatefulView {
    /**
     * Builds new metadata for type 264 on every read.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(264)
}
