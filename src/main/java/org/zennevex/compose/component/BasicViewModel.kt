package org.zennevex.compose.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zennevex.annotation.ScreenResult
import com.zennevex.annotation.ScreenResultManager
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.DrawableResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_arrow_back
import org.zennevex.compose.utils.NetworkUtils

/**
 * 页面 ViewModel 基类
 * 路由参数经 SavedStateHandle 注入（值均为字符串），页眉的样式由下列属性决定
 */
abstract class BasicViewModel : ViewModel, KoinComponent {

    constructor() : super()

    constructor(savedStateHandle: SavedStateHandle) : super() {
        this.savedStateHandle = savedStateHandle
    }

    /**
     * Replaced by the navigation entry's handle when the route is composed.
     */
    var savedStateHandle: SavedStateHandle = SavedStateHandle()
        private set

    /**
     * Set once the model was prepared, so AutoPrepareEffect prepares it only once.
     */
    private var prepared = false

    /**
     * 返回键回调，由页面设置
     */
    var backCallBack: (() -> Unit)? = null

    /**
     * Set true to skip the transition animation for the next navigation.
     */
    var animationTransitionDisabled: Boolean = false

    /**
     * Position and style of the title in the top bar, recorded by BasicTopbar.
     */
    val titleInfo: MutableState<TitleInfo> = mutableStateOf(TitleInfo(Offset.Unspecified, TextStyle.Default))

    /**
     * Whether the device is online and on Wi-Fi (pages that play video ask before using mobile data).
     */
    val networkUtil: NetworkUtils by lazy { get<NetworkUtils>() }

    /**
     * Load state of the page's data.
     */
    var screenState: ScreenState by mutableStateOf(ScreenState.LOADING)

    @JvmName("updateScreenState")
    fun setScreenState(state: ScreenState) {
        screenState = state
    }

    open val title: String
        get() = ""

    open val hasTopBar: Boolean
        get() = true

    open val showingTitle: Boolean
        get() = true

    open val topBarColor: Color
        get() = Color.White

    open val titleColor: Color
        get() = Color(0xFF333333)

    /**
     * Transparent means the back icon is drawn in its own colours.
     */
    open val tintColor: Color
        get() = Color.Transparent

    open val haveStatusDivider: Boolean
        get() = false

    open val useFullLoading: Boolean
        get() = false

    open val naviBarColor: Color
        get() = Color.White

    open val arrowBackIcon: DrawableResource
        get() = Res.drawable.ic_arrow_back

    fun injectSavedStateHandle(handle: SavedStateHandle) {
        savedStateHandle = handle
        onSavedStateHandleReady()
    }

    /**
     * Called after the navigation entry's handle was injected.
     */
    open fun onSavedStateHandleReady() {
    }

    fun setSavedStateValue(key: String, value: Any?) {
        savedStateHandle[key] = value
    }

    fun <T> getSavedStateValue(key: String): T? = savedStateHandle.get<T>(key)

    private fun rawValue(key: String): String? = savedStateHandle.get<Any?>(key)?.toString()

    fun requireString(key: String, default: String? = null): String =
        rawValue(key) ?: default ?: throw IllegalArgumentException("Missing parameter: $key")

    fun requireInt(key: String, default: Int? = null): Int =
        rawValue(key)?.toIntOrNull() ?: default ?: throw IllegalArgumentException("Missing parameter: $key")

    fun requireFloat(key: String, default: Float? = null): Float =
        rawValue(key)?.toFloatOrNull() ?: default ?: throw IllegalArgumentException("Missing parameter: $key")

    fun requireBoolean(key: String, default: Boolean? = null): Boolean =
        rawValue(key)?.toBooleanStrictOrNull() ?: default ?: throw IllegalArgumentException("Missing parameter: $key")

    /**
     * 读取 navigateWithState 存入的状态，key 对应的值为状态 ID
     */
    fun <T> requireState(key: String = "__stateId"): T? {
        val stateId = rawValue(key) ?: return null
        return ViewModelStateManager.getStateSync<T>(stateId)
    }

    /**
     * 把结果交给 pushForResult 的请求方
     */
    fun setResult(result: ScreenResult) {
        val requestId = rawValue("__requestId") ?: throw IllegalStateException("No __requestId for result")
        ScreenResultManager.setResult(requestId, result)
    }

    /**
     * 把结果交给请求方；页面不是经 pushForResult 打开时（没有 __requestId）什么也不做
     */
    fun setResultData(result: ScreenResult) {
        val requestId = rawValue("__requestId") ?: return
        ScreenResultManager.setResult(requestId, result)
    }

    fun setResultData(data: Any) {
        setResultData(ScreenResult.Data(data))
    }

    fun setResultSuccess() {
        setResultData(ScreenResult.Success)
    }

    open fun prepare() {
    }

    /**
     * True once, before the first prepare.
     */
    open fun shouldRePrepare(): Boolean {
        if (prepared) return false
        prepared = true
        return true
    }

    open fun transitionAnimationEnable(): Boolean = !animationTransitionDisabled

    /**
     * Called when the screen showing this model is composed.
     */
    open fun <T : BasicViewModel> injectScreen(
        screen: BasicScreen<T>,
        scope: CoroutineScope,
        depth: Int,
    ) {
    }

    /**
     * Login state of the user changed (true: logged in).
     */
    open fun userStateChange(state: Boolean) {
    }

    open fun recycle() {
    }
}
