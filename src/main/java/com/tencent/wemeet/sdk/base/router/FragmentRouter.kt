/*
 * Declares routing calls for fragments: launching one through an activity intent, or navigating to
 * or showing one that router parameters describe.
 */
package com.tencent.wemeet.sdk.base.router

import android.content.Intent

import androidx.fragment.app.Fragment

import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams

interface FragmentRouter {
  /**
   * 功能：Fragment跳转到目标Activity
   *
   * 介绍：将Fragment使用Activity跳转切页，fragment为传递数据的Fragment，同Activity切页的Intent类
   */
  fun launchFragment(fragment: Fragment, intent: Intent)

  @Throws(IllegalAccessException::class, InstantiationException::class)
  fun navigateFragment(fragmentParams: RouterFragmentParams)

  fun showFragment(fragmentParams: RouterFragmentParams)


}
