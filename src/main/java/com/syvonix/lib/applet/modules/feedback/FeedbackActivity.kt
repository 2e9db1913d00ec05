/*
 * Base activity for the feedback screens that keeps every live instance in a shared companion
 * list, added in onCreate and removed in onDestroy, so finishAll can close them together.
 */
package com.syvonix.lib.applet.modules.feedback

import android.os.Bundle

import com.syvonix.lib.applet.modules.base.BaseActivity

open class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activities.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        activities.remove(this)
    }

    companion object {

        private val activities = mutableListOf<FeedbackActivity>()

        fun getActivities() = activities

        fun finishAll() {
            getActivities().forEach {
                // Instances already finishing are skipped, so finish is not requested twice.
                if (!it.isFinishing) {
                    it.finish()
                }
            }
        }
    }
}
