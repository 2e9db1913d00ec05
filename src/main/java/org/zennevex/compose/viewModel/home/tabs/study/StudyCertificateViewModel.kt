/*
 * Loads the user's study certificate through SdykClient and exposes its products as a
 * Compose-observable list. The screen fills that list through prepare, which also sets the screen
 * state. When a product is chosen, parseCertificateDetail fetches the certificate again and
 * refreshes the same list and certificate state. It then uses the server's time to build a signed
 * query URL and hands that URL to the caller. All network work runs on the io dispatcher inside
 * the Koin-provided scope.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.ProcessorExcludeByScreen
import io.ktor.http.decodeURLPart
import io.ktor.http.encodeURLPath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.CertificateInfo
import org.zennevex.compose.models.sdyk.CertificateProduct
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.encode.md5
import org.zennevex.compose.utils.toSafeLocalDateTime

@ProcessorExcludeByScreen
class StudyCertificateViewModel : BasicStatelessViewModel() {
    private val scope : CoroutineScope = get()

    private val sdykClient : SdykClient = get()

    /**
     * Cleared before every refill, so repeated successful fetches never duplicate products.
     */
    val certificatePeriods : SnapshotStateList<CertificateProduct> = mutableStateListOf()

    override val title: String = "资格证"

    override val useFullLoading: Boolean = true

    /**
     * Null until a fetch returns data, and reset to null when a successful call carries no data.
     */
    private var certificateState : MutableState<CertificateInfo?> = mutableStateOf(null)

    /**
     * The callback runs only when both the fetch and the time sync succeed, and it is invoked
     * inside the io context. On any failure the user gets a toast or nothing, never a callback.
     */
    fun parseCertificateDetail(
        product : CertificateProduct,
        toaster: ToasterState,
        loadingState : ProgressState,
        callback : (String) -> Unit
    ) {
        // Every early return below dismisses the loading state first.
        loadingState.show("正在获取资格证详情")
        scope.launch {
            withContext(uoocDispatchers.io){
                val certificateCall = sdykClient.getStudyCertificate()
                if (! certificateCall.isSuccessFul()){
                    loadingState.dismiss()
                    // A 500 with this exact message is shown as an expired certificate, while
                    // every other failure shows the server's own message.
                    if(certificateCall.code == 500 && certificateCall.msg == "没有课程商品ID"){
                        toaster.showToast("资格证已失效")
                    }else{
                        toaster.showToast(certificateCall.msg)
                    }
                    return@withContext
                }
                certificatePeriods.clear()
                certificateState.value = certificateCall.data?.also {
                    certificatePeriods.addAll(it.certificateProductDtos)
                }
                // If the call succeeded but carried no data, the list is now empty and the method
                // ends silently.
                val certificate = certificateState.value ?: run {
                    loadingState.dismiss()
                    return@withContext
                }
                // The loading indicator is dismissed before branching, so it is hidden whether or
                // not the time arrives.
                val time = sdykClient.synchronisedTime()
                loadingState.dismiss()
                if(time != null){
                    // The server time string is read as UTC and reduced to whole epoch seconds, so
                    // "1970-01-01 00:01:40" yields 100.
                    val timestamp = time.toSafeLocalDateTime(
                        "yyyy-MM-dd HH:mm:ss"
                    ).toInstant(
                        timeZone = TimeZone.UTC
                    ).toEpochMilliseconds() / 1000
                    // The values sent in the query are URL-encoded, but the token below is signed
                    // over their decoded forms.
                    val username = certificate.username.encodeURLPath()
                    val key = certificate.key.encodeURLPath()
                    val productId = product.productId
                    // Drops one trailing slash so that appending "/user/productApi.do" cannot
                    // produce a double slash.
                    val domain =  if (certificate.domain.endsWith("/")) certificate.domain.removeSuffix("/") else certificate.domain
                    val account = certificate.account.encodeURLPath()
                    // The token is the uppercase MD5 of account, key, username and productId
                    // joined with no separators.
                    val token = (account.decodeURLPart() + key.decodeURLPart() + username.decodeURLPart() + productId).md5().uppercase()
                    val querys = mapOf(
                        "account" to account,
                        "key" to key,
                        "username" to username,
                        "productId" to productId,
                        "token" to token,
                        "timestamp" to timestamp,
                        "from" to "weixin"
                    )
                    // Parameters are sorted by name, giving the order account, from, key,
                    // productId, timestamp, token, username. Each is joined as key=value with "&".
                    callback("$domain/user/productApi.do" + "?" + querys.toList().sortedBy { (key, value) -> key  }.joinToString("&")
                    {
                            (key, value) -> "$key=$value"
                    })
                }else{
                    toaster.showToast("正时同步失败")
                }
            }
        }
    }

    // A page prepared before the log-in (requests intercepted, ERROR) prepares again when it is
    // shown again, as the degree page does; once loaded it prepares once, as usual.
    override fun shouldRePrepare(): Boolean =
        super.shouldRePrepare() || screenState == ScreenState.ERROR

    override fun prepare() {
        // When the client intercepts requests, no call is made and the page goes straight to
        // ERROR.
        if (sdykClient.shouldIntercept()){
            setScreenState(ScreenState.ERROR)
            return
        }
        setScreenState(ScreenState.LOADING)
        scope.launch {
            withContext(uoocDispatchers.io){
                sdykClient.getStudyCertificate().apply {
                    // Marked as error on failure, so the page prepares again when it is shown
                    // again.
                    setScreenState(if (this.isSuccessFul()) ScreenState.LOADED else ScreenState.ERROR)
                    // On failure the list and certificate keep whatever the previous load put
                    // there.
                    if (this.isSuccessFul()){
                        certificatePeriods.clear()
                        certificateState.value = data?.also { certificate ->
                            certificatePeriods.addAll(certificate.certificateProductDtos)
                        }
                    }
                }
            }
        }
    }
}
