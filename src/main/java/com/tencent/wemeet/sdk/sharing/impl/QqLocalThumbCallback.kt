/*
 * Receives the thumbnail location produced from a local image path and completes the QQ share that
 * QqShareBase.shareWithLocalPath started, using that owner's bundle and listener.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.os.Bundle
import com.tencent.wemeet.sdk.base.QqApiHolder
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class QqLocalThumbCallback(
    private val activity: Activity,
    private val bundle: Bundle,
    private val owner: QqShareBase,
    private val path: String
) : Thumb.ThumbCallback<String?> {
    /**
     * A null result still shares, just with no imageUrl added to the bundle.
     */
    override fun onResult(result: String?) {
        if (result != null) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "[share_info]: result=$result , path=$path", null,
                "unknown_file", "unknown_method", 0
            )
            bundle.putString(
                "imageUrl", result
            )
        }
        QqApiHolder.get().shareToQQ(activity, bundle, owner.listener)
    }
}
