package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.tauth.IUiListener

/**
 * Receives QQ share results for a QqShareBase, including Qzone shares.
 */
class QqUiListener(private val owner: QqShareBase) : IUiListener
