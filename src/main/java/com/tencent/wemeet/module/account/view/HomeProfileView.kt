/*
 * A ProfileView for the home screen that keeps everything it inherits but hides the header view
 * once inflation finishes.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "account")
class HomeProfileView : ProfileView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headerView.visibility = View.GONE
    }
}
