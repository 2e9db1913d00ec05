/*
 * Shortcut that returns the layout manager's child view at index i as a nullable View.
 */
package com.tencent.wemeet.module.video.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager

private fun PageLayoutManager.childAt(i: Int): View? = getChildAt(i)
