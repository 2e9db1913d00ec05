/*
 * Uploads an image file as a multipart form, with the file under "imgfile" and a plain-text type
 * field, to the document upload path. Each of the three entry points builds the same request. One
 * subscribes with lifecycle binding and reports through callbacks, one blocks on a direct call,
 * and one returns the raw observable.
 */
package oblavio.com.education.utils

import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiPath
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.UploadImageRequest
import java.io.File

object ImageUploadNetUtil {

    fun upload(file: File, view: IView, lifecycle: LifecycleProvider<*>, success: (String) -> Unit, type: String = "common") {
        val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("imgfile", file.getName(), fileRequestBody)
        // The type is sent as its own text part beside the file. Callers that leave it out send
        // "common".
        val typeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), type)
        Api.IMPL
                .uploadImage(ApiPath.docPath+ "/upload/index", part, typeBody)
                .defPolicy(lifecycle)
                .compose(UoocTransformer())
                .subscribe({
                    // If data or url is null, nothing is called, so the caller gets neither a url
                    // nor a message.
                    it.data?.url?.apply { success(this) }
                },{
                    // Only the parsed message reaches the view; the code is ignored.
                    it.parse { code, message ->
                        view.showMessage(message)
                    }
                })
    }

    /**
     * execute() blocks the calling thread until the response arrives. An exception it throws
     * reaches the caller without failure being called.
     */
    fun uploadSync(file: File, success: (String) -> Unit, failure: () -> Unit, type: String = "common") {
        val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("imgfile", file.getName(), fileRequestBody)
        val typeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), type)
        val response = Api.IMPL
                .uploadImageCall(ApiPath.docPath+ "/upload/index", part, typeBody)
                .execute()
        // Failure fires for a non-2xx or non-200 status, and for a 200 whose body code is not 1
        // or lacks a url.
        if(response.isSuccessful && response.code() == 200) {
            val url = if(response.body()?.code == 1) response.body()?.data?.url else null
            if(url != null) success(url) else failure()
        } else
            failure()
    }

    /**
     * No lifecycle binding, UoocTransformer or subscription is applied here, so error mapping and
     * disposal are left to the caller.
     */
    fun uploadObservable(file: File, type: String = "common"): Observable<UploadImageRequest>{
        val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part = MultipartBody.Part.createFormData("imgfile", file.getName(), fileRequestBody)
        val typeBody = RequestBody.create("text/plain".toMediaTypeOrNull(), type)
        return Api.IMPL.uploadImage(ApiPath.docPath+ "/upload/index", part, typeBody)
    }

}
