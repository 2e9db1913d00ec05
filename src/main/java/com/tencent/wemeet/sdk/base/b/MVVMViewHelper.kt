package com.tencent.wemeet.sdk.base.b

import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity

object MVVMViewHelper {
fun getBaseActivity(view: MVVMView<*>): BaseActivity {
  // Throws ClassCastException if the view's activity is not a BaseActivity.
  return view.getActivity() as BaseActivity
}

  /** The same activity, under the names other callers use for it. */
  fun getActivity(view: MVVMView<*>): BaseActivity = getBaseActivity(view)

  fun of(view: MVVMView<*>): BaseActivity = getBaseActivity(view)

  fun ownerOf(view: MVVMView<*>): BaseActivity = getBaseActivity(view)
}
