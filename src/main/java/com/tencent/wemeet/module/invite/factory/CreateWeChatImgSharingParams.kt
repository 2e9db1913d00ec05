/*
 * Builds SharingParams for an image share from a loosely typed map and passes them to the
 * callback. The suspend invoke reads the image path and the page URL from the map. It decodes the
 * image file to a bitmap and grants read access to a content URI for the file. It then picks the
 * path form and the scene from shareType. Any exception along the way, such as a null map or a
 * non-string value, is logged and turns into callback(null).
 */
package com.tencent.wemeet.module.invite.factory

import android.content.Intent
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.BitmapUtils3
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

internal class CreateWeChatImgSharingParams(
    private val params: Map<*, *>?,
    private val shareType: Int?,
    private val tool: JsShareTool,
    private val callback: (SharingParams?) -> Unit
) {

    suspend operator fun invoke() {
        try {
            // A null map fails this cast, and the catch below then reports null.
            val filePath = params as Map<*, *>
            // A missing key gives an empty path rather than an error.
            val img = if (filePath.containsKey("wechat_img_path")) {
                filePath["wechat_img_path"] as String
            } else {
                ""
            }
            val url = params as Map<*, *>
            val webPageUrl = if (url.containsKey("image_url")) {
                params["image_url"] as String
            } else {
                ""
            }
            // 1 for shareType 10, 0 otherwise
            val scene = if (shareType == 10) 1 else 0

            val bitmap = BitmapUtils3.instance.decodeFileAsync(img)
            val thumb = Thumb(
                "JsShareTool",
                BaseModuleConfig.appLogoRes,
                webPageUrl,
                ""
            )
            val uri = WeMeetFileProvider.buildUri(tool.activity, File(img))
            // Read permission on the URI goes to one fixed receiving package, before the callback
            // starts any share.
            tool.activity.grantUriPermission(
                "com.tencent.mm",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            val uriPath = uri.toString()

            // shareType 1 keeps the plain file path, the others use the content uri
            val imagePath = if (shareType == 1) {
                img
            } else {
                uriPath
            }

            // imagePath is passed twice, as the third and the ninth argument.
            return callback(
                SharingParams(
                    "",
                    "",
                    imagePath,
                    thumb,
                    tool.activity.packageName,
                    tool.activity.getString(R.string.wm_wemeet_app_name),
                    imagePath,
                    "",
                    bitmap,
                    scene
                )
            )
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "params illegal: $e", null, "unknown_file", "unknown_method", 0)
            callback(null)
        }
    }
}
