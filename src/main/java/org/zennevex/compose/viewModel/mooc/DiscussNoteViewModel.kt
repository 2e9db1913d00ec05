/*
 * Backs a screen for starting a discussion thread: it holds title and content text fields plus a
 * list of picture strings, and sends them with client.threadsPost. The course parameters cid,
 * catalogId and modelType are read lazily by requireInt. When modelType is 10, prepare loads the
 * user's own threads into data, and isLoadingMyQuestions guards against overlapping loads. Image
 * uploads are handed to uploadImageTask and uploadMultipleImageTask, launched in the injected
 * scope. Network calls run on uoocDispatchers.io, and the loaded list is updated on
 * uoocDispatchers.main.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.convertToJpg
import org.zennevex.compose.utils.showToast

class DiscussNoteViewModel : BasicViewModel() {

    /**
     * Upper bound on attached pictures, used by leavePic to compute the remaining slots.
     */
    val maxPics = 9
    val pics = mutableStateListOf<String>()

    // 协程作用域
    val scope = this.get<CoroutineScope>()
    val client = this.get<UoocClient>()

    /**
     * Lazy, so requireInt runs on first access, such as in prepare or title, not at construction.
     */
    val cid by lazy { requireInt("cid") }
    val catalogId by lazy { requireInt("catalogId") }

    val modelType by lazy { requireInt("modelType") }

    val data = mutableStateListOf<ThreadList.Data>()
    val isLoadingMyQuestions = mutableStateOf(false)

    val textTitleField = mutableStateOf(TextFieldValue(""))
    val textContentField = mutableStateOf(TextFieldValue(""))

    override val title: String
        get() {

            // Codes 10, 20 and 30 pick a specific label and any other code falls back to the
            // generic one, so modelType 20 yields "发起随堂讨论".
            val type = when (modelType) {
                10 -> "学生提问"
                20 -> "随堂讨论"
                30 -> "综合讨论"
                else -> "讨论"
            }

            return "发起${type}"
        }


    fun ByteArray.toJpegIfHeic(): ByteArray {
        val heicMagics = listOf("ftypheic", "ftypheix")
        // At most the first 12 bytes are read, so a shorter array is returned unchanged.
        val header = this.decodeToString(endIndex = minOf(12, size)) // 取前12个字节解析为字符串
        // Matches the brand anywhere in the header rather than at a fixed offset; in the ISO base
        // media format, "ftyp" starts at byte 4, so "ftypheic" fits within the first 12 bytes.
        if (heicMagics.any { header.contains(it) }) {
            return convertToJpg(this)
        }
        return this // 若不是 HEIC，则原样返回
    }

    fun leavePic(): Int {
        // For example, with 3 pictures this gives 9 − 3 = 6; with 11 it gives −2, which the when
        // clamps to 0, so the result is never negative.
        val left = maxPics - pics.size
        return when {
            left <= 0 -> 0
            else -> left
        }
    }

    // 加载我的提问数据
    fun loadMyQuestions() {
        // Any call made while a load is in flight returns at once without sending a request.
        if (isLoadingMyQuestions.value) {
            println(" 数据正在加载中，忽略重复请求")
            return
        }

        isLoadingMyQuestions.value = true

        println("📡 开始加载我的提问数据...")

        scope.launch {
            try {
                withContext(uoocDispatchers.io) {
                    val response = client.getThreadsList(
                        catalogId = catalogId,
                        cid = cid,
                        page = 1,
                        type = modelType.toString(),
                        my = "1",
                    )
                    // The flag is reset before the success check, so a failed response keeps the
                    // previous list while still allowing a retry.
                    withContext(uoocDispatchers.main) {
                        isLoadingMyQuestions.value = false
                        if (response.isSuccessFul) {
                            // Clearing before addAll replaces the list instead of appending; null
                            // response data becomes an empty list.
                            data.clear()
                            val newData = response.data?.data ?: emptyList()
                            data.addAll(newData)
                            println(" 我的提问数据加载成功: ${newData.size}条")
                        } else {
                            println("❌ 我的提问数据加载失败: ${response.code} ${response.msg}")
                        }
                    }
                }
            } catch (e: Exception) {
                // The catch runs in the scope's own context, not an explicit switch to main.
                isLoadingMyQuestions.value = false
                println("💥 我的提问数据加载异常: ${e.message}")
            }
        }
    }

    // 公开方法：准备数据
    override fun prepare() {
        println(" DiscussNoteViewModel.prepare(): modelType=$modelType, cid=$cid, catalogId=$catalogId")

        // 特殊处理：如果是我的提问 modelType=10
        if (modelType == 10) {
            loadMyQuestions()
        }
    }

    // 刷新数据（用于下拉刷新等场景）
    fun refreshMyQuestions() {
        // Clearing the flag first forces a new request even if an earlier one has not finished.
        isLoadingMyQuestions.value = false
        loadMyQuestions()
    }

    fun uploadImage(image: File, toaster: ToasterState, dialog: MutableState<Boolean>) {
        scope.launch {
            uploadImageTask(
                dialog,
                image,
                this@DiscussNoteViewModel,
                toaster
            )
        }
    }

    fun uploadMultipleImage(
        images: List<File>,
        progressive: ProgressState,
        toaster: ToasterState,
        callback: (List<String>) -> Unit
    ) {
        // An empty selection calls the callback synchronously and launches no coroutine.
        if (images.isEmpty()){
            callback(emptyList())
            return
        }
        scope.launch {

            uploadMultipleImageTask(
                progressive, images, callback,
                this@DiscussNoteViewModel,
                toaster
            )
        }
    }

    fun submit(toaster: ToasterState, progressive: ProgressState,onSuccess:() -> Unit) {

        val title = textTitleField.value.text
        val content = textContentField.value.text

        // Only a truly empty string is rejected; a whitespace-only title passes.
        if (title.isEmpty()) {
            toaster.showToast("请输入标题")
            return
        }

        if (content.isEmpty()) {
            toaster.showToast("请输入内容")
            return
        }

        progressive.show("提交中")

        scope.launch {
            try {
            withContext(uoocDispatchers.io){
                // The field values are re-read at send time, and pics is passed as the live state
                // list.
                val response = client.threadsPost(cid,modelType,textTitleField.value.text,textContentField.value.text,pics,catalogId)
                // onSuccess and the toast run inside the io context, and onSuccess fires before
                // the progress dialog is dismissed.
                if (response.isSuccessFul){
                    toaster.showToast(response.msg)
                    onSuccess()
                    progressive.dismiss()
                }else{
                    progressive.dismiss()
                    toaster.showToast(response.msg)
                }
            }
            } catch (e: Exception) {
                progressive.dismiss()
                toaster.showToast("提交失败：${e.message}")
            }
        }

    }
}
