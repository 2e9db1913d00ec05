package com.tencent.wemeet.sdk.base

import android.content.Intent

/**
 * A fragment that BaseActivity.launchFragment can place in its fragment container: it takes the
 * router's intent before it is added, and names the enter and exit animations used for both the
 * push and the pop.
 */
interface RouterFragment {
    fun onRouterIntent(intent: Intent)

    /**
     * Enter and exit animation resources; 0 means no animation.
     */
    fun getTransitionAnimations(): Pair<Int, Int> = 0 to 0
}
