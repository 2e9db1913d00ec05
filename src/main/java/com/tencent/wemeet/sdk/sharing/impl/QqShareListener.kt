package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.tauth.IUiListener

/**
 * Receives QQ share results for one QqShare instance.
 */
class QqShareListener(private val outer: QqShare) :
    IUiListener
