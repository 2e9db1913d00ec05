/*
 * Drives the activity's stepwise setup for a BundleDispatcher. Each nextStep call reads the
 * activity's current step, runs the one setup action mapped to it, and returns that action's
 * result.
 */
package com.tencent.wemeet.components.webview.activity

import android.os.Bundle
import com.tencent.wemeet.components.webview.preload.BundleDispatcher

/**
 * [UIWebViewActivity] 的分步处理器，实现[BundleDispatcher.BundleStep]。
 *
 * @param activity 关联的[UIWebViewActivity]
 */
internal class PreloadResultResolver(private val activity: UIWebViewActivity) :
    BundleDispatcher.BundleStep {
    /**
     * 根据[UIWebViewActivity]当前所处的步骤执行对应的操作并返回其结果，未知步骤返回-1。
     */
    override fun nextStep(parent: Bundle): Int {
        val startTime = System.currentTimeMillis()
        val thisStep = activity.currentStep
        // Branches are compared top to bottom against the activity's step fields, so if two fields
        // held the same value only the first branch would run; a step that matches no branch
        // returns -1.
        return when (thisStep) {
            activity.stepReady -> activity.stepPreloadFromView()
            activity.stepInitX5 -> activity.stepInitX5EnvFromView()
            activity.stepInitX5Env -> activity.stepCreateContainerFromView()
            activity.stepCheckPreload -> activity.attachReusedWebView()
            activity.stepBindStats -> activity.stepBindClicksFromView()
            activity.stepSetupClicks -> activity.stepAwaitX5FromView()
            activity.stepSave -> activity.stepSetupNavBarFromView()
            activity.stepNavBar -> activity.stepInitBarsFromView()
            activity.stepBottomBar -> activity.stepLoadUrlFromView()
            else -> -1
        }
    }
}
