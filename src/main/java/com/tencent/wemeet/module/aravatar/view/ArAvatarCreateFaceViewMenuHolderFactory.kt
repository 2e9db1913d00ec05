/*
 * A factory function that builds a FaceMenuViewHolder, an inner class of the given create-face
 * view, for each item view it receives.
 */
package com.tencent.wemeet.module.aravatar.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

internal class ArAvatarCreateFaceViewMenuHolderFactory(
    private val createFaceView: ArAvatarCreateFaceView
) : (View) -> BaseViewHolder<Variant.Map> {

    override fun invoke(view: View): BaseViewHolder<Variant.Map> {
        return createFaceView.FaceMenuViewHolder(view)
    }

}
