/*
 * Reads an image file, passes its bytes through the model's toJpegIfHeic and then compressToSize
 * with a 262144-byte (256 × 1024) target, uploads the result with the model's client and appends
 * the returned URL to model.pics. The caller sets isUploading to true before this runs. Both the
 * empty-result branch and the upload path set it back to false.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import com.dokar.sonner.ToasterState
import java.io.File
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.readAllBytes
import org.zennevex.compose.utils.showToast

/**
 * 上传图片文件
 */
internal suspend fun uploadImageFile(
    file: File,
    model: DiscussNoteViewModel,
    toaster: ToasterState,
    isUploading: MutableState<Boolean>
) {
    // 读取原始图片
    val originalBytes = file.readAllBytes()
    println("Debug: 原始图片大小: ${originalBytes.size}, 文件大小: ${file.length()}")
    
    // 处理HEIC转换
    val convertedBytes = with(model) { originalBytes.toJpegIfHeic() }
    println("Debug: HEIC转换后大小: ${convertedBytes.size}")
    
    // 确保进行压缩
    val compressedBytes = convertedBytes.compressToSize(
        targetSize = 256 * 1024L, // 256KB
        isImage = true
    )
    println("Debug: 压缩后大小: ${compressedBytes.size}")
    
    // 如果压缩后的大小为0，进行异常处理
    if (compressedBytes.size == 0) {
        println("Debug: 警告！压缩后图片为空")
        toaster.showToast("图片处理失败：压缩后为空")
        // The upload is skipped here, so the flag must be reset here or the progress would stay
        // visible.
        isUploading.value = false
        return
    }
    
    // 发送压缩后的数据到服务器
    val response = model.client.uploadImage(compressedBytes)
    
    // 隐藏上传进度
    isUploading.value = false
    
    // 处理上传结果
    if (response.isSuccessFul()) {
        // If a successful response carries no URL, this returns without adding anything and
        // without a toast.
        model.pics.add(response.data?.url ?: return)
    } else {
        toaster.showToast(response.msg)
    }
}
