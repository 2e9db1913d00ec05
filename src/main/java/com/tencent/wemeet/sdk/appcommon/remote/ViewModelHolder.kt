/*
 * Pairs a StatefulViewModel with an optional, replaceable callback.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

class ViewModelHolder(
    val viewModel: StatefulViewModel,
    var callback: ViewModelCallbackInterface? = null
)
