/*
 * A no-argument factory object that builds a new VideoPlayViewModel on every invocation.
 */
package com.baijiayun.videoplayer.ui.activity

import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel

internal object ViewModelCreator : () -> VideoPlayViewModel {
    override fun invoke(): VideoPlayViewModel {
        return VideoPlayViewModel()
    }

}
