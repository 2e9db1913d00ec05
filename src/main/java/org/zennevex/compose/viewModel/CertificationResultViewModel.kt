/*
 * Fetches and cancels student authentication through UoocClient, running each request on the io
 * dispatcher inside an injected CoroutineScope. prepare publishes the fetched status into
 * authResp, while cancelAuth only reports failure through a toast and leaves authResp unchanged.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AuthResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast

class CertificationResultViewModel : BasicViewModel() {
    /**
     * Read once, on first access, under the key "authStatus"; -1 when absent.
     */
    val authStatus: Int by lazy { requireInt("authStatus", -1) }
    override val title: String
        get() = "学生身份认证"

    private val scope: CoroutineScope = get()
    private val client: UoocClient = get()
    val authResp: MutableState<AuthResp?> = mutableStateOf(null)

    fun cancelAuth(c: ToasterState) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.cancelAuth()
                if (!response.isSuccessFul()) {
                    // The server's msg is shown only for an unsuccessful response.
                    c.showToast(response.msg)
                }
            }
        }

    }


    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getAuthStatus()
                if (response.isSuccessFul()) {
                    val list = response.data
                    // Only the first entry is kept; a null or empty list yields null.
                    authResp.value = list?.firstOrNull()
                }
            }
        }
    }

}
