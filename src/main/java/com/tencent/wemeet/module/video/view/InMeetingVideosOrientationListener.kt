/*
 * Forwards each orientation change to the recycler view's view model. It calls handle with code 9
 * and the orientation wrapped in an int Variant.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class InMeetingVideosOrientationListener(private val recyclerView: InMeetingVideosRecyclerView) :
    InMeetingScreenOrientationController.OrientationChangeListener {

    override fun onOrientationChanged(orientation: Int) {
        recyclerView.viewModel.handle(
            9,
            Variant.CREATOR.ofInt(orientation)
        )
    }
}
