package com.tencent.wemeet.sdk.base.b

import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity

fun getBaseActivity(view: MVVMView<*>): BaseActivity {
  // Throws ClassCastException if the view's activity is not a BaseActivity.
  return view.getActivity() as BaseActivity
}
