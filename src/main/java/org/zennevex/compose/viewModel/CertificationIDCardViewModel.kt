/*
 * Runs a student identity certification screen. It holds school, college, major and student
 * fields, read lazily from required arguments, plus an uploaded card image. Submission runs on the
 * injected scope under the IO dispatcher in a fixed order: read the auth status, cancel any
 * existing record, send the new data, then ask the root tab model to refresh user info. Image
 * upload is handed to uploadImageInBackground, and picked bytes are converted from HEIC to JPEG
 * when their header shows HEIC.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.mutableStateOf
import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.AuthResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.convertToJpg
import org.zennevex.compose.utils.showToast

class CertificationIDCardViewModel: BasicViewModel() {

  internal val scope: CoroutineScope = get()
  internal val uoocClient: UoocClient = get()
  private val rootModel: TabViewModel by inject()
  override val haveStatusDivider: Boolean get() = true
  override val title: String get() = "学生身份认证"
  /**
   * Each field wraps a Lazy, so requireInt or requireString runs only when .value.value is first
   * read, which here happens during submission.
   */
  val schoolId = mutableStateOf(lazy { requireInt("schoolId") })
  val schoolName = mutableStateOf(lazy { requireString("schoolName") })
  val collegeId = mutableStateOf(lazy { requireInt("collegeId") })
  val collegeName = mutableStateOf(lazy { requireString("collegeName") })
  val majorId = mutableStateOf(lazy { requireInt("majorId") })
  val majorName = mutableStateOf(lazy { requireString("majorName") })
  val studentId = mutableStateOf(lazy { requireString("studentId") })
  val studentName = mutableStateOf(lazy { requireString("studentName") })
  val imageCard = mutableStateOf("")

  /**
   * Null user info counts as a missing email, so this yields true until info is loaded.
   */
  val isMailShouldAttach: Boolean
    get() = rootModel.info.value?.email?.isEmpty() ?: true

  fun needCompleteAccountInfo(): Boolean {
    // Unloaded info is treated as incomplete. Otherwise an empty email or an empty phone makes the
    // account need completing.
    val info = rootModel.info.value ?: return true
    return (
        info.email
          .isEmpty() ||
            info.rawPhone.isEmpty()
        )
  }

  fun submitCertification(
    toaster: ToasterState,
    loading: ProgressState,
    emailOrPhone: String = "",
    vCode: String = "",
    callback: () -> Unit,
  ) {
    scope.launch {
      withContext(uoocDispatchers.io) {
        loading.show("提交中")

        val authStatusResponse: ApiResponse<List<AuthResp>> =
          uoocClient.getAuthStatus()
        // 检查认证状态
        var authStatus = -1
        if (authStatusResponse.isSuccessFul()) {
          // A failed request, an empty list and a null status all stay at -1. Any other value,
          // including 0, sends the flow through cancelAuth before submitting.
          authStatus = authStatusResponse.data
            ?.firstOrNull()
            ?.status ?: -1
          println("认证状态: $authStatus")
        }
        val canCommit = if (authStatus != -1) {
          loading.show("删除旧认证数据")
          val resp = uoocClient.cancelAuth()
          if (resp.isSuccessFul()) {
            true
          } else {
            loading.dismiss()
            // Spaces are stripped from the server message. If nothing is left, the fixed fallback
            // text is shown instead.
            val msg = resp.msg.replace(" ", "")
            toaster.showToast(msg.ifEmpty { "删除历史认证数据失败" })
            false
          }
        } else {
          true
        }
        if (!canCommit) {
          // Returning here skips submission entirely. The loading indicator was already dismissed
          // in the failure branch.
          return@withContext
        }

        loading.show("提交认证数据")
        val certification = uoocClient.submitCertification(
          studentName.value.value,
          user_no = studentId.value.value,
          org_id = schoolId.value.value,
          college_id = collegeId.value.value,
          major_id = majorId.value.value,
          identify_card = imageCard.value,
          email_or_phone = emailOrPhone,
          vcode = vCode,
        )
        loading.dismiss()
        if (!certification.isSuccessFul()) {
          val message = certification.msg.replace(" ", "")
          // A blank message falls back to the fixed text, so the toast never shows empty.
          toaster.showToast(message.ifBlank { ",无错误信息" })
          return@withContext
        }
        delay(300)
        // The caller's callback is not invoked directly. It runs only if refreshUserInfo calls it,
        // and refresh failures are only printed.
        rootModel.refreshUserInfo(
          callback = { callback() },
          debuggingBlock = {
            println("认证信息更新失败: $it")
          },
        )
      }
    }
  }

  fun uploadImage(
    image: File,
    progressive: ProgressState,
    toaster: ToasterState,
  ) {
    scope.launch {
      // Launches on the shared scope, so uploadImage returns before the upload finishes.
      uploadImageInBackground(progressive, this@CertificationIDCardViewModel, image, toaster)
    }
  }


  /**
   * The picked photo's bytes as they are sent: a HEIC photo is turned into JPEG first.
   */
  internal fun prepareImageBytes(bytes: ByteArray): ByteArray = bytes.convertHeicIfNeeded()

  private fun ByteArray.convertHeicIfNeeded(): ByteArray {
    val heicTypeList = listOf(
      "ftypheic",
      "ftypheix"
    )
    // The HEIC brand sits right after the box size, for example bytes 4 to 11 reading ftypheic.
    // Inputs shorter than 12 bytes decode only what they have.
    val fileTypeDescription = this.decodeToString(0, minOf(size, 12))
    if (heicTypeList.isNotEmpty()) {
      for (type in heicTypeList) {
        if (fileTypeDescription.contains(type)) {
          return convertToJpg(this)
        }
      }
    }
    // Non-HEIC input is returned as the same array, not a copy.
    return this
  }

}
