/*
 * Completes a QQ share once the default thumbnail resource is resolved to a file path, adding it
 * as imageUrl when present and sharing with the owner's listener either way.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.os.Bundle
import com.tencent.wemeet.sdk.base.QqApiHolder
import com.tencent.wemeet.sdk.sharing.thumb.Thumb

class QqThumbCallback(
    private val activity: Activity,
    private val bundle: Bundle,
    private val owner: QqShareBase
) : Thumb.ThumbCallback<String?> {
    override fun onResult(result: String?) {
        if (result != null) {
            bundle.putString(
                "imageUrl", result
            )
        }
        QqApiHolder.get().shareToQQ(activity, bundle, owner.listener)
    }
}
