package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

/**
 * 上传图片任务
 * 主要工作内容：
 * 1. 启动上传进度显示
 * 2. 在 IO 线程中执行文件读取和上传操作
 * 3. 处理上传成功和失败的情况
 * 
 * @param isUploading 用于控制上传状态的可变状态
 * @param file 要上传的文件对象
 * @param model 讨论笔记的 ViewModel,提供上传客户端和图片列表
 * @param toaster Toast提示管理器,用于显示提示信息
 */
internal suspend fun uploadImageTask(
    isUploading: MutableState<Boolean>,
    file: File,
    model: DiscussNoteViewModel,
    toaster: ToasterState
) {
    // 显示上传进度
    isUploading.value = true
    
    // 在 IO 线程中执行文件读取和上传
    withContext(uoocDispatchers.io) {
        // uploadImageFile resets isUploading itself on the empty-compression path and after the
        // upload returns, so this function never sets it back to false on its own.
        uploadImageFile(
            file = file, 
            model = model, 
            toaster = toaster,
            isUploading = isUploading
        )
    }
}
