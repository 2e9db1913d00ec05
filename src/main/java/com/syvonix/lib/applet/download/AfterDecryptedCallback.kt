package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FinStoreApp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.ParameterizedType

/** The pieces of an applet-info request whose answer comes encrypted (AfterDecryptedCallback). */
object AppletInfoCallback {

    /** What the request gave: the clear answer, or why it failed; [onFail] gets a store error. */
    open class FinStoreAppResult(val data: ApiResponse<FinStoreApp>? = null, val onFail: ((ApiError) -> Unit)? = null) {
        var success: Boolean = true
        var errorMessage: String? = null
    }

    fun interface Success<T, D> {
        fun onSuccess(result: FinStoreAppResult)
    }

    fun interface Fail {
        fun onFail(error: ApiError)
    }
}

/**
 * A store callback for an encrypted answer ([T], an EncryptInfo): the data is decrypted into [D]
 * (an ApiResponse of the clear type) and must carry [signKey], the request's uuid; [mapData] makes
 * the result, [handleError] may take over a failed one, else [success] or [fail] get it.
 */
abstract class AfterDecryptedCallback<T, D, R : AppletInfoCallback.FinStoreAppResult, E>(private val signKey: String) :
    Callback<ApiResponse<T>> {

    var success: AppletInfoCallback.Success<T, D>? = null
    var fail: AppletInfoCallback.Fail? = null

    abstract fun mapData(result: Result<D?>): R

    abstract fun handleError(data: R): Boolean

    /** The clear data's class: the type argument of [D] as the subclass names it. */
    private fun dataClass(): Class<Any> {
        val d = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as ParameterizedType
        val arg = d.actualTypeArguments[0]
        @Suppress("UNCHECKED_CAST")
        return ((arg as? ParameterizedType)?.rawType ?: arg) as Class<Any>
    }

    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        if (!response.isSuccessful) {
            fail?.onFail(ApiError.convert(response))
            return
        }
        val body = response.body()
        val result = runCatching {
            @Suppress("UNCHECKED_CAST")
            val info = (body?.data as EncryptInfo<Any>?)?.decryptInfo("", dataClass())
            check(info == null || info.uuid == signKey) { "The answer is not for this request" }
            @Suppress("UNCHECKED_CAST")
            body?.let { ApiResponse(it.errcode, it.error, info?.data).also { r -> r.hashcode = it.hashcode } } as D?
        }
        val data = mapData(result)
        if (handleError(data)) return
        val answer = data.data
        if (answer != null && !answer.isOk()) {
            val error = ApiError.withError(answer.error.orEmpty(), answer.errcode)
            data.onFail?.invoke(error) ?: fail?.onFail(error)
            return
        }
        success?.onSuccess(data)
    }

    override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
        val data = mapData(Result.failure(t))
        if (handleError(data)) return
        success?.onSuccess(data)
    }
}
