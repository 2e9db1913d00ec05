/*
 * Binds a list row that only shows a spinning loading image. Each bind starts a new rotation.
 */
package com.tencent.wemeet.module.schedulemeeting.view.item

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

class LoadingViewHolder(private val context: Context?, itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
    private val loadingView: ImageView = itemView.findViewById(R.id.ivLoading)

    override fun onBind(pos: Int, item: Variant.Map) {
        bindItem(pos, item)
    }

    private fun bindItem(pos: Int, item: Variant.Map) {
        // With a null context no animation can be loaded, so the row stays static.
        val ctx = this.context ?: return
        // The animation is loaded again on every bind and restarted on the same ImageView, so a
        // rebound row begins its spin from the start.
        val circling = AnimationUtils.loadAnimation(ctx, R.anim.wm_period_list_loading)
        val interpolator = LinearInterpolator()//匀速
        circling.interpolator = interpolator
        loadingView.startAnimation(circling)
    }
}
