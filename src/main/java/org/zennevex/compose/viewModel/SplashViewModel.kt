/*
 * Splash screen view model, registered as a singleton through the annotation, with no top bar, no
 * transition animation and a fixed title. Koin supplies the coroutine scope, resolved lazily on
 * first use, and the repository. prepare launches a user-info refresh on the IO dispatcher without
 * waiting for it. Login-state setup and the privacy-consent flow are passed straight through to
 * the repository.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.utils.Navigator

@ModuleAssemble(type = AssembleType.Singleton)
class SplashViewModel : BasicViewModel() {

    private val scope: CoroutineScope by lazy { get<CoroutineScope>() }
    private val uoocRepository by inject<UoocRepository>()

    override val hasTopBar: Boolean
        get() = false

    /**
     * The pair holds whether the privacy dialog shows and an optional Navigator factory; it starts
     * hidden with no factory.
     */
    var privacyDialog: MutableState<Pair<Boolean, (() -> Navigator)?>> = mutableStateOf(false to null)

    var setNavigatorCallback: MutableState<(() -> Navigator)?> = mutableStateOf(null)


    fun initLoggedState(platformContext: Context) {
        uoocRepository.initLoggedState(platformContext)
    }

    fun isPrivacyGranted(): Flow<Boolean> = uoocRepository.grantedState()

    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                uoocRepository.refreshUserInfo()
            }
        }
    }

    override fun transitionAnimationEnable(): Boolean {
        return false
    }

    override val title: String
        get() = "闪屏页"
}
