/*
 * Singleton factory creating a new ErrorFragmentModel on every invocation.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.error.ErrorFragmentModel

internal object LiveRoomActivityShowErrorDlgErrorModel1 : () -> com.baijiayun.liveuibase.error.ErrorFragmentModel
{
  override fun invoke()= ErrorFragmentModel()
}
