/*
 * Points a camera intent at outputFile, grants the apps matching the intent access to the file's
 * URI, and starts the intent with request code 1.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import com.tencent.wemeet.sdk.base.BaseActivity

import java.io.File

// 打开相机拍照获取图片
internal suspend fun takeImageWithCamera(
    outputFile: File, activity: BaseActivity, intent: Intent
) {
    // The pending URI is a plain file: URI, separate from the one passed as EXTRA_OUTPUT.
    ImagePickerHelper.setPendingCameraUri(Uri.parse("file:${outputFile.absolutePath}"))
    val uri = MediaScannerHelper.getFileUri(activity, outputFile)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
    ImagePickerHelper.grantUriPermissionToIntentApps(activity, intent, uri)

    activity.startActivityForResult(intent, 1)
}
