/*
 * Forwards the end of a like animation to the LikeButton's view model, while the other PAG
 * callbacks do nothing. LikeButton registers an instance on each player passed to onAnimEvent.
 */
package com.tencent.wemeet.module.gift.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import kotlinx.coroutines.launch
import org.libpag.PAGView

/**
 * 点赞动画监听器
 */
class LikeAnimEndListener(private val likeButton: LikeButton) :
    PAGView.PAGViewListener {
    override fun onAnimationStart(view: PAGView?) {
        // 无需感知该事件
    }

    override fun onAnimationEnd(view: PAGView?) {
        // The handle call runs in the button's view model coroutine scope rather than inside the
        // PAG callback.
        likeButton.viewModelScope.launch {
            likeButton.viewModel.handle(1068018, Variant.ofBoolean(true))
        }
    }

    override fun onAnimationCancel(view: PAGView?) { // 无需感知该事件
    }

    override fun onAnimationRepeat(view: PAGView?) { // 无需感知该事件
    }
}
