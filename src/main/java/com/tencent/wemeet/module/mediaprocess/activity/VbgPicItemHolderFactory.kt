/*
 * Adapts VbgPicSettingView's inner VbgPicHolder to a (View) -> BaseViewHolder function; invoke and
 * createViewHolder both build a holder around the given view.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.view.View
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

internal class VbgPicItemHolderFactory(private val settingView: VbgPicSettingView): (View) -> BaseViewHolder<VbgPicItem> {

    fun createViewHolder(parent: View): BaseViewHolder<VbgPicItem> {
        return settingView.VbgPicHolder(parent)
    }

    override fun invoke(v: View): BaseViewHolder<VbgPicItem> {
        return createViewHolder(v)
    }
}
