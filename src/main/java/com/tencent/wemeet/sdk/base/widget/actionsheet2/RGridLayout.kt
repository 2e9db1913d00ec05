/*
 * GridLayout that also implements RetainRemovedDescendantViewGroup. detachedDescendantViewOwner is
 * lateinit, so it must be assigned before anything reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import com.tencent.wemeet.sdk.appcommon.mvvm.RetainRemovedDescendantViewGroup

class RGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr), RetainRemovedDescendantViewGroup {
    override lateinit var detachedDescendantViewOwner: View
}
