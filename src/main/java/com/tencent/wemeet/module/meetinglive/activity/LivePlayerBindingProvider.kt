/*
 * Function object that reads the binding of the activity's mLivePlayerView each time it is
 * invoked, so every call reflects the view the activity holds at that moment.
 */
package com.tencent.wemeet.module.meetinglive.activity

import com.tencent.wemeet.module.meetinglive.binding.LivePlayerBinding
import com.tencent.wemeet.module.meetinglive.view.LivePlayerView

class LivePlayerBindingProvider(private val activity: LivePlayerActivity) : () -> LivePlayerBinding {
    fun getBinding(): LivePlayerBinding {
        return activity.mLivePlayerView.binding
    }

    override fun invoke(): LivePlayerBinding {
        return getBinding()
    }
}
