package org.zennevex.document

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

/**
 * Shows office and PDF documents through the document reader engine, which needs a licence key.
 */
object DocumentPreviewer {
    @Volatile
    private var ready = false

    /** The engine's answer to the last start (0 once started), null before any. */
    @Volatile
    private var initCode: Int? = null

    /**
     * Hands the licence key to the engine and starts it. Throws when the key is empty or the
     * engine does not start, so the caller can try again later.
     */
    fun setup(key: String, context: Context) {
        require(key.isNotBlank()) { "document previewer key is empty" }
        TbsFileInterfaceImpl.setLicenseKey(key)
        val code = TbsFileInterfaceImpl.initEngine(context.applicationContext)
        initCode = code
        ready = code == 0
        check(ready) { "document engine init failed: $code" }
    }

    /**
     * Shows [file] filling the available space. [callback] gets true once it is shown, or false
     * with the reason.
     */
    @Composable
    fun previewDocument(file: File, callback: (Boolean, String) -> Unit) {
        val context = LocalContext.current
        val container = remember(file) { FrameLayout(context) }
        key(file) {
            AndroidView(factory = { container }, modifier = Modifier.fillMaxSize())
        }
        LaunchedEffect(file) {
            val ext = FileUtils.getFileType(file.name).orEmpty()
            when {
                !file.exists() -> callback(false, "文件不存在")
                !ready -> callback(false, notReadyMessage())
                else -> {
                    val code = TbsFileInterfaceImpl.openFileReader(context, file.absolutePath, ext, container)
                    if (code == 0) callback(true, "") else callback(false, "文档打开失败:$code")
                }
            }
        }
    }

    /** Why nothing can be shown: the engine was never started, or it refused to start. */
    private fun notReadyMessage(): String = when (val code = initCode) {
        null -> "文档预览组件未就绪"
        TbsFileInterfaceImpl.ERROR_LICENSE_REFUSED -> "文档预览授权校验失败:$code"
        else -> "文档预览组件启动失败:$code"
    }
}
