/*
 * Gates a file picker behind storage permission and shows one of three views driven by Compose
 * flags. On first composition it checks the permission through the storage launcher, then renders
 * a spinner, a permission prompt or the picker. The loading flag blocks overlapping requests. The
 * requested flag decides whether the prompt asks again or opens app settings, and it also arms a
 * resume observer that re-reads the permission, for example after the user returns from settings.
 * A picked file is size-checked, the screen is popped and the file goes to fileSelectedDispatch
 * with the view model, while the companion object offers the same flag writes to callers holding
 * MutableState objects.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.github.milerex.filepicker.startPickerHandler
import com.caldevo.picker.util.goToAppSetting
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.FileSelectorViewModel

@Route(path = "file_selector")
class FileSelectorScreen : BasicScreen<FileSelectorViewModel>() {
    /**
     * transition is used only as the picker's top padding, and model is used only when a picked
     * file is dispatched.
     */
    @Composable
    override fun modelContent(
        model: FileSelectorViewModel,
        navigator: Navigator,
        transition: Dp
    ) {
        val context = LocalContext.current
        // The !! makes composition throw if no StorageLauncher has been provided through
        // LocalStorageLauncher above this screen.
        val storageLauncher = LocalStorageLauncher.current!!
        val lifecycleOwner = LocalLifecycleOwner.current
        val toaster = LocalToaster.current
        // requestPermission, the resume observer and the picker callback all share this scope, so
        // their coroutines are cancelled when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // 状态管理
        var isLoading by remember { mutableStateOf(false) }
        // When this is true and nothing is loading, the prompt replaces the picker even if
        // showPicker is also true.
        var permissionPermanentlyDenied by remember { mutableStateOf(false) }
        // Becomes true once any request starts and is never reset in this screen. It arms the
        // resume check and switches the prompt from asking again to opening app settings.
        var permissionDialogRequested by remember { mutableStateOf(false) }
        // Nothing in this screen sets this back to false, so once shown the picker stays unless
        // loading or denial takes precedence.
        var showPicker by remember { mutableStateOf(false) }

        // 发起存储权限请求，加载中时忽略
        fun requestPermission() {
            // Taps that arrive while isLoading is true are dropped, so a second request is not
            // started on top of a running one.
            if (isLoading) return
            isLoading = true
            permissionDialogRequested = true
            coroutineScope.launch {
                // The check, the request and every flag update run inside this IO block, and
                // isLoading returns to false at its end.
                withContext(Dispatchers.IO) {
                    val hasPermission = if (storageLauncher.isStoragePermission) {
                        // 已授予权限
                        permissionPermanentlyDenied = false
                        true
                    } else {
                        // 发起权限请求
                        if (!storageLauncher.isStoragePermission) {
                            // When no rationale is due, the denied flag is cleared before asking.
                            // The spinner is already showing because isLoading was set above.
                            if (!storageLauncher.shouldShowRequestPermissionRationale) {
                                // 首次拒绝，保持当前状态
                                permissionPermanentlyDenied = false
                            }
                            storageLauncher.requestStorage()
                        }
                        // The permission is read again after requestStorage returns, and that
                        // value picks between showing the picker and marking the permission
                        // denied.
                        storageLauncher.isStoragePermission
                    }

                    if (hasPermission) {
                        // 权限已授予，刷新界面
                        showPicker = true
                    } else {
                        permissionPermanentlyDenied = true
                    }
                    isLoading = false
                }
            }
        }

        // 检查权限并处理初始化
        LaunchedEffect(Unit) {
            // Because the key is Unit, this runs once per entry into composition. Without
            // permission and with a rationale due, it requests at once. Otherwise it marks the
            // permission denied without asking and leaves permissionDialogRequested false, so a
            // tap on the prompt calls requestPermission.
            if (!storageLauncher.isStoragePermission) {
                if (storageLauncher.shouldShowRequestPermissionRationale) {
                    // 已拒绝但未永久拒绝，发起请求
                    isLoading = true
                    permissionDialogRequested = true
                    // Unlike requestPermission, this request runs in the LaunchedEffect coroutine
                    // rather than on the IO dispatcher.
                    storageLauncher.requestStorage()
                    if (storageLauncher.isStoragePermission) {
                        showPicker = true
                    } else {
                        permissionPermanentlyDenied = true
                    }
                    isLoading = false
                } else {
                    // 永久拒绝
                    permissionPermanentlyDenied = true
                }
            } else {
                // 有权限，显示选择器
                showPicker = true
            }
        }

        // 监听页面可见性变化，用于恢复权限检查
        DisposableEffect(Unit) {
            // The observer acts only on ON_RESUME, only after a request has been made and only
            // while nothing is loading. On a grant it also clears the denied flag, so the picker
            // can replace the prompt.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (permissionDialogRequested && !isLoading) {
                        coroutineScope.launch {
                            // 重新检查权限状态
                            if (storageLauncher.isStoragePermission) {
                                // 权限已授予，显示选择器
                                permissionPermanentlyDenied = false
                                showPicker = true
                            } else {
                                // 权限仍然被拒绝
                                permissionPermanentlyDenied = true
                            }
                        }
                    }
                }
            }
            // If the owner is already resumed, the new observer is replayed ON_RESUME at once, and
            // the check above decides whether it acts. The Unit key keeps a single observer until
            // dispose removes it.
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Branch order sets precedence: loading beats denial and denial beats the picker. With
            // all three flags false, the box stays empty.
            when {
                isLoading -> {
                    // 加载状态
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Color.Black)
                    }
                }

                permissionPermanentlyDenied -> {
                    // 权限被永久拒绝
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // The label and the tap action both follow permissionDialogRequested.
                        // Before any request a tap calls requestPermission, and after one it calls
                        // goToAppSetting with the context.
                        val text = if (permissionDialogRequested) {
                            "前往设置开启存储权限"
                        } else {
                            "无存储权限!"
                        }

                        // The border comes before the click and padding modifiers, so both the
                        // outline and the ripple cover the padded text area.
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .border(1.dp, Color.Black, RoundedCornerShape(5.dp))
                                .rippleClickable {
                                    if (permissionDialogRequested) {
                                        goToAppSetting(context)
                                    } else {
                                        requestPermission()
                                    }
                                }
                                .padding(horizontal = 15.dp, vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = text,
                                color = Color.Black,
                                fontSize = 20.sp
                            )
                        }
                    }
                }

                showPicker -> {
                    // 权限已授予，显示文件选择器
                    startPickerHandler(
                        coroutineScope = coroutineScope,
                        onFileSelected = { it ->
                            // 处理文件选择结果
                            val fileSize = it.size
                            if (isAndroid()) {
                                // Only sizes from 1 byte up to 10 × 1024 × 1024 = 10,485,760 bytes
                                // pass. For example, a 12,000,000-byte file gets the too-large
                                // toast, and on Android the screen stays open.
                                if (fileSize == 0L) {
                                    toaster.showToast("文件为空")
                                    // This returns from the onFileSelected lambda only, skipping
                                    // the dispatch launched below.
                                    return@startPickerHandler
                                } else if (fileSize > 10 * 1024 * 1024L) {
                                    toaster.showToast("文件过大")
                                    return@startPickerHandler
                                } else {
                                    // A valid file pops the selector first, and
                                    // fileSelectedDispatch is then launched in the screen's
                                    // coroutine scope.
                                    navigator.pop()
                                }
                            } else {
                                // On other platforms the pop happens before the size check, so a
                                // rejected file still closes the selector and only the toast
                                // explains why.
                                navigator.pop()
                                if (fileSize == 0L) {
                                    toaster.showToast("文件为空")
                                    return@startPickerHandler
                                } else if (fileSize > 10 * 1024 * 1024L) {
                                    toaster.showToast("文件过大")
                                    return@startPickerHandler
                                }
                            }

                            coroutineScope.launch {
                                // 执行相关的处理
                                fileSelectedDispatch(it, model)
                            }
                        },
                        onCancelled = {
                            // 用户取消了文件选择
                            navigator.pop()
                        },
                        topPadding = transition
                    )
                }
            }
        }
    }

    /**
     * The permission steps that the storage callbacks (photoPermissionCheck, permissionStateUpdate,
     * observerPermissionUpdate, requestPhotoPermission) call on the screen; each flag is one of the
     * selector's Compose states.
     */
    companion object {
        /**
         * These helpers only read or write the given state's value. Writes made outside
         * composition still recompose whatever reads that state.
         */
        internal fun isPermissionDenied(state: MutableState<Boolean>): Boolean = state.value

        internal fun setPermissionDenied(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * setPickerVisible and setPermissionRequesting differ from setPermissionDenied only by
         * name, and the state the caller passes decides which flag changes.
         */
        internal fun setPickerVisible(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        internal fun setPermissionRequesting(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        // Starts one storage request at a time, as requestPermission does; requestPhotoPermission
        // applies the answer and clears loading.
        internal fun requestStoragePermission(
            scope: CoroutineScope,
            requesting: MutableState<Boolean>,
            loading: MutableState<Boolean>,
            context: Context,
            launcher: StorageLauncher,
            permissionDenied: MutableState<Boolean>,
            pickerVisible: MutableState<Boolean>,
        ) {
            if (loading.value) return
            loading.value = true
            requesting.value = true
            scope.launch {
                // The call runs on the IO dispatcher in the caller's scope, so cancelling that
                // scope cancels it. Until loading is cleared, every further call returns at the
                // guard.
                withContext(Dispatchers.IO) {
                    requestPhotoPermission(context, launcher, loading, permissionDenied, pickerVisible)
                }
            }
        }
    }
}
