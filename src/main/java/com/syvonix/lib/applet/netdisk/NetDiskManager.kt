/*
 * Uploads files to a network-disk service and submits feedback, each request going through the
 * shared request API with the store config serialized to JSON. uploadFile works out a slice count
 * from the file size and the configured slice size. It then sends the file either as one request
 * or as a chain of slices, where each successful slice response starts the next one.
 * compatUploadFile wraps uploadFile and turns the returned path into an id. When uploadFile fails
 * with the 404 marker message, it retries once against an older upload call. Every outcome reaches
 * the caller through a single onSuccess or onError.
 */
package com.syvonix.lib.applet.netdisk

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinStoreConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FeedbackReq
import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal
import java.util.UUID

class NetDiskManager private constructor() {

  companion object {
    /**
     * Equal to 1024 × 1024 bytes.
     */
    const val UPLOAD_SLICE_SIZE_DEFAULT = 1048576 //1M
    /**
     * This text is also a marker: compatUploadFile compares the error string against it to decide
     * whether to fall back to the older upload call.
     */
    private const val ERROR_404 = "URL Not Found 404"
    @JvmStatic
    val instance: NetDiskManager by lazy {
      NetDiskManager()
    }
  }

  /**
   * Rounds up so a partial last slice counts: 2,500,000 / 1,048,576 gives 3. A zero-byte file
   * gives 0; a slice size of zero throws.
   */
  private fun calculationSliceCount(fileSize: Long, sliceSize: Int): Int =
    BigDecimal(fileSize).divide(BigDecimal(sliceSize), 0, BigDecimal.ROUND_UP).toInt()

  /**
   * 提取文件id
   */
  internal fun getPathId(path: String?): String {
    // Null and empty both give an empty string, not the input.
    if (path.isNullOrEmpty()) {
      return ""
    }
    // The last path segment must be exactly 24 or 16 characters, optionally followed by a query,
    // e.g. "/a/b/0123456789abcdef?x=1" yields "0123456789abcdef".
    val result = Regex(".*\\/([^/?]{24}|[^/?]{16})(\\?.*|$)").find(path)
    // With no match the whole input path is returned unchanged.
    return result?.groupValues?.get(1) ?: path
  }

  /**
   * Clamps the remaining byte count so the later coerceAtMost compares against a valid Int rather
   * than a wrapped value for files over 2 GB.
   */
  private fun Long.toIntSafety(): Int =
    if (this > Int.MAX_VALUE) {
      Int.MAX_VALUE
    } else {
      this.toInt()
    }

  /**
   * 使用一体式上传文件
   */
  private fun uploadFileUsingOnePiece(
    context: Context,
    finStoreConfig: FinStoreConfig,
    originId: String,
    file: File,
    callback: FinCallback<NetDiskUploadResponse>
  ) {
    // Every request carries the whole config as a JSON string in its first parameter.
    val ccId = getGSon().toJson(finStoreConfig)
    val fileName = file.name
    val fileBody: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
    val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", fileName, fileBody)
    // A slice count of 1 with sequence 1 marks the whole file as a single piece.
    ApiClientProvider.getRequestApi().uploadFile(
      ccId, 1, 1, originId, file = filePart
    ).enqueue(object : Callback<ApiResponse<NetDiskUploadResponse>> {
      override fun onResponse(
        call: Call<ApiResponse<NetDiskUploadResponse>>,
        result: Response<ApiResponse<NetDiskUploadResponse>>
      ) {
        if (!result.isSuccessful) {
          FLog.d("RestUtil", "response is not successful:$result")
          val apiError = ApiError.convert(result)
          val e = Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
          // A 404 gets the fixed marker message instead of a localized one, which is what lets
          // compatUploadFile recognize it.
          if (apiError.errorCode == 404) {
            callback.onError(404, ERROR_404)
            return
          }
          callback.onError(apiError.getErrorLocalCode(context), apiError.getErrorMsg(context))
          return
        }
        val body = result.body() as ApiResponse<NetDiskUploadResponse>
        // Success needs both an ok body and non-null data; an ok body without data falls through
        // to the errcode mapping below.
        if (body.isOk()) {
          if (body.data != null) {
            callback.onSuccess(body.data)
            return
          }
        }
        val error = ApiError.getError(context, body.errcode)
        callback.onError(error.errCode, error.message)
      }

      // Transport failures with no HTTP response all map to code 12000 and the localized
      // network-error string.
      override fun onFailure(call: Call<ApiResponse<NetDiskUploadResponse>>, e: Throwable) {
        FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
        callback.onError(
          12000,
          context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
        )
      }
    })
  }

  /**
   * 使用分片式上传文件
   */
  private fun uploadFileUsingSlice(
    context: Context,
    finStoreConfig: FinStoreConfig,
    sliceCount: Int,
    sliceSize: Int,
    seq: Int,
    originId: String,
    file: File,
    callback: FinCallback<NetDiskUploadResponse>
  ) {
    // Slices are 1-based, so slice 1 starts at offset 0; the offset is a Long, so products past
    // Int.MAX_VALUE do not wrap.
    val offset = (seq - 1).toLong() * sliceSize
    val fileInputStream = FileInputStream(file)
    // For a 2,500,000-byte file with 1,048,576-byte slices, slice 3 starts at 2,097,152 and reads
    // the remaining 402,848 bytes.
    val size = (file.length() - offset).toIntSafety().coerceAtMost(sliceSize)
    // Only one slice at a time is held in memory, so the buffer is at most sliceSize bytes.
    val buffer = ByteArray(size)
    fileInputStream.use {
      it.skip(offset)
      it.read(buffer)
    }
    val ccId = getGSon().toJson(finStoreConfig)
    val fileName = file.name
    // The body is the in-memory slice, not the file, unlike the one-piece upload.
    val fileBody: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), buffer)
    val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", fileName, fileBody)
    // All slices share the same originId and sliceCount and differ only in seq.
    ApiClientProvider.getRequestApi().uploadFile(
      ccId, sliceCount, seq, originId, file = filePart
    ).enqueue(object : Callback<ApiResponse<NetDiskUploadResponse>> {
      override fun onResponse(
        call: Call<ApiResponse<NetDiskUploadResponse>>,
        result: Response<ApiResponse<NetDiskUploadResponse>>
      ) {
        if (!result.isSuccessful) {
          FLog.d("RestUtil", "response is not successful:$result")
          val apiError = ApiError.convert(result)
          val e = Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
          if (apiError.errorCode == 404) {
            callback.onError(404, ERROR_404)
            return
          }
          callback.onError(apiError.getErrorLocalCode(context), apiError.getErrorMsg(context))
          return
        }
        val body = result.body() as ApiResponse<NetDiskUploadResponse>
        if (body.isOk()) {
          if (body.data != null) {
            // The next slice starts only after this one succeeds, so slices go strictly in order;
            // any failure ends the chain through onError without a retry.
            if (seq < sliceCount) {
              uploadFileUsingSlice(
                context,
                finStoreConfig,
                sliceCount,
                sliceSize,
                seq + 1,
                originId,
                file,
                callback
              )
            } else {
              // Only the final slice's response data reaches the caller.
              callback.onSuccess(body.data)
            }
            return
          }
        }
        val error = ApiError.getError(context, body.errcode)
        callback.onError(error.errCode, error.message)
      }

      override fun onFailure(call: Call<ApiResponse<NetDiskUploadResponse>>, e: Throwable) {
        FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
        callback.onError(
          12000,
          context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
        )
      }
    })
  }

  fun compatUploadFile(
    context: Context,
    finStoreConfig: FinStoreConfig,
    file: File,
    callback: FinCallback<UploadResponse>
  ) {
    // The caller sees UploadResponse ids rather than the disk response, whichever upload path
    // succeeds.
    uploadFile(context, finStoreConfig, file, object : FinSimpleCallback<NetDiskUploadResponse>() {
      override fun onError(code: Int, error: String?) {
        // The fallback is chosen by message text, so another error that happens to carry the same
        // text would also trigger it.
        if (error == ERROR_404) {
          val ccId = getGSon().toJson(finStoreConfig)
          val fileName = file.name
          val fileBody: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
          // The older call takes the part under the field name "uploadFile" and has no slice,
          // sequence or origin parameters.
          val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("uploadFile", fileName, fileBody)
          ApiClientProvider.getRequestApi().uploadFile(
            ccId, file = filePart
          ).enqueue(object : Callback<ApiResponse<NetDiskOldUploadResponse>> {
            override fun onResponse(
              call: Call<ApiResponse<NetDiskOldUploadResponse>>,
              result: Response<ApiResponse<NetDiskOldUploadResponse>>
            ) {
              // There is no 404 special case here, so a missing older endpoint is reported through
              // the localized error code and message.
              if (!result.isSuccessful) {
                FLog.d("RestUtil", "response is not successful:$result")
                val apiError = ApiError.convert(result)
                val e = Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
                callback.onError(apiError.getErrorLocalCode(context), apiError.getErrorMsg(context))
                return
              }
              val body = result.body() as ApiResponse<NetDiskOldUploadResponse>
              if (body.isOk()) {
                if (body.data != null) {
                  // The older response already carries the resource id, so getPathId is not needed
                  // on this path.
                  callback.onSuccess(UploadResponse(body.data.resourceID))
                  return
                }
              }
              val error = ApiError.getError(context, body.errcode)
              callback.onError(error.errCode, error.message)
            }

            override fun onFailure(call: Call<ApiResponse<NetDiskOldUploadResponse>>, e: Throwable) {
              FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
              callback.onError(
                12000,
                context.getLocalResString(R.string.fin_applet_error_code_net_work_error)
              )
            }
          })
        } else {
          callback.onError(code, error)
        }
      }

      override fun onSuccess(result: NetDiskUploadResponse) {
        // The id is pulled from the returned path; if the path has no 24- or 16-character last
        // segment, the full path is passed on.
        callback.onSuccess(UploadResponse(getPathId(result.path)))
      }
    })
  }

  fun uploadFile(
    context: Context,
    finStoreConfig: FinStoreConfig,
    file: File,
    callback: FinCallback<NetDiskUploadResponse>
  ) {
    // A fresh id is made per call and reused for every slice of this file.
    val originId = UUID.randomUUID().toString()
    val fileSize = file.length()
    val sliceSize = finStoreConfig.netDiskUploadSliceSize
    val sliceCount = calculationSliceCount(fileSize, sliceSize)
    // A zero-byte file gives a count of 0 and also takes the one-piece path.
    if (sliceCount <= 1) {
      uploadFileUsingOnePiece(context, finStoreConfig, originId, file, callback)
    } else {
      uploadFileUsingSlice(context, finStoreConfig, sliceCount, sliceSize, 1, originId, file, callback)
    }

  }


  /**
   * Unlike the uploads, errors here reach the caller only as text, with no error code.
   */
  fun submitFeedback(
    finStoreConfig: FinStoreConfig,
    feedbackReq: FeedbackReq,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
  ) {
    val ccId = getGSon().toJson(finStoreConfig)
    ApiClientProvider.getRequestApi().submitFeedback(
      ccId, feedbackReq
    ).enqueue(object : Callback<ApiResponse<Any>> {
      override fun onResponse(
        call: Call<ApiResponse<Any>>,
        result: Response<ApiResponse<Any>>
      ) {
        if (!result.isSuccessful) {
          FLog.d("RestUtil", "response is not successful:$result")
          val apiError = ApiError.convert(result)
          val e = Throwable(apiError.errorMsg.ifBlank { apiError.bodyError })
          // An HTTP failure is reported by its message, or "Unexpected exception" when that
          // message is null.
          onError(e.localizedMessage ?: "Unexpected exception")
          return
        }
        val body = result.body() as ApiResponse<Any>
        if (body.isOk()) {
          onSuccess()
          return
        }
        // A non-ok body reports its error field, or an empty string when that field is null.
        onError(body.error.orEmpty())
      }

      override fun onFailure(call: Call<ApiResponse<Any>>, e: Throwable) {
        FLog.d("RestUtil", "request onFailure:" + e.localizedMessage)
        onError(e.localizedMessage ?: "Unexpected exception")
      }
    })
  }
}
