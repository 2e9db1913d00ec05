/*
 * Acts as a (View) -> BaseViewHolder function: each invoke passes the view to createViewHolder,
 * which builds a new ItemViewHolder of the given fragment, so all holders share that fragment.
 */
package com.tencent.wemeet.module.siminterpret.activity

import android.view.View
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

internal class SimultaneousChannelSelectFragmentAdapter1 constructor(private val fragment: SimultaneousChannelSelectFragment) :
    (View) -> BaseViewHolder<SimultaneousChannelSelectFragment.DelayLoadingResolver> {
    fun createViewHolder(it: View): BaseViewHolder<SimultaneousChannelSelectFragment.DelayLoadingResolver> {
        return fragment.ItemViewHolder(it)

    }

    override fun invoke(p1: View): BaseViewHolder<SimultaneousChannelSelectFragment.DelayLoadingResolver> = createViewHolder(p1)
}
