/*
 * Hosts a routed screen that either opens the camera or shows a media picker, chosen by the view
 * model's galleryType. Both paths follow one pattern: a LaunchedEffect checks permissions on first
 * composition, a local requestPermission guarded by a checking flag re-checks in the shared
 * coroutine scope, and a lifecycle observer re-checks on ON_RESUME once a request has been made,
 * so access granted in system settings takes effect on return. Remembered Boolean states feed a
 * when block whose first true branch decides whether a spinner, a permission button, the camera
 * progress or the picker is drawn. Picked files go to pickFilesInBackground in the view model's
 * scope, and camera results go to handleCameraResult. The companion object holds state setters and
 * permission helpers that take those states as parameters.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.caldevo.picker.util.StoragePermissionUtil
import com.caldevo.picker.view.CameraLauncher
import org.zennevex.compose.utils.StorageLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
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
import com.caldevo.picker.model.AssetPickerConfig
import com.caldevo.picker.model.RequestType
import com.caldevo.picker.model.toUri
import java.io.File
import com.caldevo.picker.provider.AssetLoader
import com.caldevo.picker.util.LocalStoragePermission
import com.caldevo.picker.util.goToAppSetting
import com.caldevo.picker.view.AssetPicker
import com.caldevo.picker.view.rememberCameraLauncher
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.checkPhotoPermission
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.GalleryViewModel

/**
 * Registered under the route path "gallery"; the view model supplies the galleryType and maxCount
 * that both branches read.
 */
@Route(path = "gallery")
class GalleryScreen : BasicScreen<GalleryViewModel>() {
    /**
     * Entry composable from BasicScreen: paddingTop is applied on the black root container, and
     * the coroutine scope created inside it is shared by whichever branch is shown. That scope's
     * jobs are cancelled when this content leaves composition.
     */
    @Composable
    override fun modelContent(
        model: GalleryViewModel,
        navigator: Navigator,
        paddingTop: Dp
    ) {
        // 全屏根容器，占满整个屏幕空间
        // background(Black): 设置整个屏幕背景为黑色
        // padding(top = paddingTop): 为根节点添加上方内边距
        BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black).padding(top = paddingTop)) {
            // 协程作用域，用于管理异步操作
            val scope = rememberCoroutineScope()

            // 根据配置类型选择显示对应的选择器
            when (model.galleryType) {
                // Only CAMERA goes to the camera flow; COMMON, IMAGE, VIDEO and any other value go
                // to the picker, which maps them to a RequestType.
                GalleryViewModel.GalleryType.CAMERA -> {
                    // 相机模式：显示相机
                    showCamera(scope, navigator, paddingTop)
                }

                else -> {
                    // 其他类型：显示图片/视频选择器
                    showGallery(model, navigator, scope)
                }
            }
        }
    }

    /**
     * Camera flow: permissions are checked first, then a picture record is inserted and the camera
     * is launched on its URI. The five flags below decide what is drawn until the camera has been
     * launched.
     */
    @Composable
    fun showCamera(scope: CoroutineScope, navigator: Navigator, paddingTop: Dp) {
        val context = LocalContext.current
        // The !! makes a missing LocalStoragePermission provider fail with a NullPointerException
        // on first composition, so an ancestor must provide it.
        val storagePermission = LocalStoragePermission.current!!
        val storageLauncher = LocalStorageLauncher.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // 状态管理变量：跟踪不同阶段的相机权限状态
        val isCheckingPermission = remember { mutableStateOf(false) } // 是否正在检查权限
        // True draws the no-permission button (state 2); it is set when a check is denied or when
        // the camera launch throws.
        val isPermissionGranted = remember { mutableStateOf(false) } // 是否显示无权限提示
        // Set only by requestPermission and never cleared here; it turns the button into a link to
        // app settings and enables the ON_RESUME recheck.
        val isPermissionRequested = remember { mutableStateOf(false) } // 是否已请求过权限
        val isCameraLaunched = remember { mutableStateOf(false) } // 权限已满足，等待相机启动
        // Set only after cameraLauncher.launch returns; it moves rendering to state 4 and stops
        // the ON_RESUME observer from launching the camera a second time.
        val cameraSavingState = remember { mutableStateOf(false) } // 相机已启动，之后显示保存状态

        // cameraLauncher: 相机启动器实例，管理相机的启动、状态和媒体保存
        val cameraLauncher = rememberCameraLauncher(
            scope,
            { _ -> },
            { _, assetInfo -> // 拍摄结果回调：相机保存完成后触发
                println(" Camera result: $assetInfo")
                // The saved asset is handed to handleCameraResult, together with this screen
                // instance and the navigator, inside a coroutine of the shared scope.
                scope.launch {
                    handleCameraResult(assetInfo, this@GalleryScreen, navigator)
                }
            }
        )

        // 检查相机权限和文件访问权限，两者都通过才返回 true
        suspend fun checkAllPermissions(): Boolean {
            // Both checks always run on the IO dispatcher and are combined afterwards; for
            // example, camera granted and photo denied gives false, so the caller takes the denied
            // path.
            return withContext(Dispatchers.IO) {
                // 检查相机权限
                val cameraGranted = storagePermission.checkCameraPermission()
                println(" 相机权限检查: $cameraGranted")

                // 检查文件/媒体访问权限
                val photoGranted = checkPhotoPermission(context, storageLauncher)
                println(" 文件访问权限检查: $photoGranted")

                // 返回两个权限的交集结果
                cameraGranted && photoGranted
            }
        }

        // 插入一条图片记录并以其 URI 启动相机，失败时显示无权限提示
        fun launchCamera() {
            scope.launch {
                try {
                    // insertImage runs first so the camera has a target URI; if it or launch
                    // throws, cameraSavingState stays false and the catch switches to the
                    // no-permission button.
                    val uri = AssetLoader.insertImage(context)
                    println(" 准备启动相机，插入图片URI: $uri")
                    cameraLauncher.launch(context, uri)
                    cameraSavingState.value = true
                } catch (e: Exception) {
                    println(" 相机启动失败: ${e.message}")
                    isPermissionGranted.value = true
                }
            }
        }

        // Shared by the first-entry effect and the button. The isCheckingPermission guard drops
        // calls made while a check is running, and the spinner shows until one of the two branches
        // clears it.
        fun requestPermission() {
            if (isCheckingPermission.value) return
            isCheckingPermission.value = true
            isPermissionRequested.value = true
            scope.launch {
                // Photo access is checked alone first; when it is denied, the camera check is
                // skipped and the flags switch straight to the button on the main dispatcher.
                val photoGranted = checkPhotoPermission(context, storageLauncher)
                if (!photoGranted) {
                    withContext(Dispatchers.Main) {
                        isCheckingPermission.value = false
                        isPermissionGranted.value = true
                        isCameraLaunched.value = false
                    }
                } else {
                    // With photo access granted, both permissions are checked again. If granted is
                    // true, the button is hidden, state 3's spinner shows and launchCamera runs;
                    // if it is false, the button shows instead.
                    withContext(Dispatchers.IO) {
                        val granted = checkAllPermissions()
                        isCheckingPermission.value = false
                        isPermissionGranted.value = !granted
                        isCameraLaunched.value = granted
                        if (granted) {
                            launchCamera()
                        }
                    }
                }
            }
        }

        // LaunchedEffect: 页面首次进入时触发
        LaunchedEffect(Unit) {
            // When both permissions are already held, the request step is skipped and
            // isPermissionRequested stays false. A later launch failure then shows "无权限!", and a
            // tap on it requests permission rather than opening settings.
            if (checkAllPermissions()) {
                isCameraLaunched.value = true
                isPermissionGranted.value = false
                launchCamera()
            } else {
                requestPermission()
            }
        }

        // 生命周期监听：从设置页返回时重新检查权限
        DisposableEffect(Unit) {
            // Registered once for this composition. The observer acts only on ON_RESUME, only
            // after a request has been made and only while no check is running, which covers
            // coming back from the settings page the button opens.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && isPermissionRequested.value && !isCheckingPermission.value) {
                    scope.launch {
                        // cameraSavingState is tested first, so once the camera has been launched,
                        // later resumes never launch it again; a still-denied check leaves every
                        // flag unchanged.
                        if (!cameraSavingState.value && checkAllPermissions()) {
                            isPermissionGranted.value = false
                            isCameraLaunched.value = true
                            launchCamera()
                        }
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops the lifecycle from calling into the states of
            // a composition that has left.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // 状态优先级（从高到低）：
        // 1. 检查权限中：显示白色进度指示器
        // 2. 无权限：显示权限引导按钮
        // 3. 权限已满足但相机尚未启动：显示白色进度指示器
        // 4. 相机已启动：正在保存时显示保存进度
        when {
            // 状态1：正在检查权限
            isCheckingPermission.value -> {
                // Branches are tried in order, so this spinner wins even when isPermissionGranted
                // is also true. With all five flags false, as on the first frame before the
                // LaunchedEffect runs, no branch matches and only the black root is drawn.
                Box(
                    modifier = Modifier.padding(top = paddingTop).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            }
            // 状态2：无权限，点击后请求权限或前往设置
            isPermissionGranted.value -> {
                Box(
                    modifier = Modifier.padding(top = paddingTop).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .border(
                                width = 1.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(5.dp)
                            )
                            .rippleClickable {
                                // After a request has been made, a tap opens the app settings page
                                // and the ON_RESUME observer re-checks on return; before that, a
                                // tap runs requestPermission.
                                if (isPermissionRequested.value) {
                                    goToAppSetting(context)
                                } else {
                                    requestPermission()
                                }
                            }
                            .padding(horizontal = 15.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (isPermissionRequested.value) {
                                "前往设置开启相机和存储权限"
                            } else {
                                "无权限!"
                            },
                            color = Color.White,
                            fontSize = 20.sp
                        )
                    }
                }
            }
            // 状态3：权限已满足，等待相机启动
            isCameraLaunched.value && !cameraSavingState.value -> {
                // Reached after a grant while launchCamera is still inserting the record and
                // launching; for example, isCameraLaunched true with cameraSavingState false draws
                // this spinner.
                Box(
                    modifier = Modifier.padding(top = paddingTop).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            }
            // 状态4：相机已启动
            cameraSavingState.value -> {
                // isSaving selects between the dimmed saving overlay, whose text shows
                // savingProgress followed by a percent sign, and an empty padded box.
                if (cameraLauncher.isSaving) {
                    // 正在保存媒体文件：显示半透明遮罩和保存进度
                    Box(
                        modifier = Modifier.padding(top = paddingTop).fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(color = Color.Black.copy(alpha = 0.8f)),
                            contentAlignment = Alignment.Center
                        ) {
                            // 加载内容容器
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Top
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(50.dp),
                                    color = Color.White
                                )

                                Spacer(modifier = Modifier.height(16.dp))

                                Text(
                                    text = "正在保存图片... ${cameraLauncher.savingProgress}%",
                                    color = Color.White,
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier.padding(top = paddingTop).fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                    }
                }
            }
        }
    }

    /**
     * Picker flow with the same check, request and resume-recheck pattern as showCamera, but for
     * photo access only. It ends in an AssetPicker whose callbacks pass the picked files on or pop
     * the screen.
     */
    @Composable
    fun showGallery(
        model: GalleryViewModel,
        navigator: Navigator,
        scope: CoroutineScope
    ) {
        val context = LocalContext.current
        val storageLauncher = LocalStorageLauncher.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // Read here so the picker callback can pass it on to pickFilesInBackground.
        val progressState = LocalProgressiveLoadingDialog.current

        // Toaster 由应用级别提供
        val toaster = LocalToaster.current

        // 状态管理变量
        val isCheckingPermission = remember { mutableStateOf(false) } // 是否正在检查权限
        // True draws the no-permission button; it is cleared when a request or a resume recheck
        // finds access granted.
        val isRequestingPermission = remember { mutableStateOf(false) } // 是否显示无权限提示
        // True once requestPermission has run and never reset here; it makes the button open app
        // settings and enables the ON_RESUME recheck.
        val isPermissionDenied = remember { mutableStateOf(false) } // 是否已请求过权限
        // True draws the picker; it is set by the first-entry check, a granted request or a
        // granted resume recheck.
        val isPickerVisible = remember { mutableStateOf(false) } // 选择器是否可见

        // Guarded like the camera version. The single photo check on IO sets the button and picker
        // flags to opposite values; for example, granted false shows the button and hides the
        // picker.
        fun requestPermission() {
            if (isCheckingPermission.value) return
            isCheckingPermission.value = true
            isPermissionDenied.value = true
            scope.launch {
                withContext(Dispatchers.IO) {
                    val granted = checkPhotoPermission(context, storageLauncher)
                    isCheckingPermission.value = false
                    isRequestingPermission.value = !granted
                    isPickerVisible.value = granted
                }
            }
        }

        // 页面首次进入时检查权限
        LaunchedEffect(Unit) {
            // When access is already held, no request is made, so isPermissionDenied stays false
            // and the resume observer stays inactive.
            if (checkPhotoPermission(context, storageLauncher)) {
                isPickerVisible.value = true
            } else {
                requestPermission()
            }
        }

        // 生命周期监听：从设置页返回时重新检查权限
        DisposableEffect(Unit) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && isPermissionDenied.value && !isCheckingPermission.value) {
                    scope.launch {
                        // Only a granted result changes state; a still-denied recheck leaves the
                        // button on screen.
                        if (checkPhotoPermission(context, storageLauncher)) {
                            isRequestingPermission.value = false
                            isPickerVisible.value = true
                        }
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // UI渲染逻辑
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Checked in order: the check spinner beats the button, and the button beats the
            // picker. With all three flags false, as before the first check finishes, nothing is
            // drawn.
            when {
                // 状态1：权限检查中
                isCheckingPermission.value -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = Color.White)
                    }
                }
                // 状态2：无权限，点击后请求权限或前往设置
                isRequestingPermission.value -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .border(
                                    width = 1.dp,
                                    color = Color.White,
                                    shape = RoundedCornerShape(5.dp)
                                )
                                .rippleClickable {
                                    if (isPermissionDenied.value) {
                                        goToAppSetting(context)
                                    } else {
                                        requestPermission()
                                    }
                                }
                                .padding(horizontal = 15.dp, vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (isPermissionDenied.value) {
                                    "前往设置开启权限"
                                } else {
                                    "无权限!"
                                },
                                color = Color.White,
                                fontSize = 20.sp
                            )
                        }
                    }
                }
                // 状态3：权限已授予，显示图片选择器
                isPickerVisible.value -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // 创建图片选择器配置
                        val requestType = when (model.galleryType) {
                            // CAMERA is sent to showCamera by modelContent, so the else branch
                            // only receives other GalleryType values, and those fall back to
                            // IMAGE.
                            GalleryViewModel.GalleryType.COMMON -> RequestType.COMMON
                            GalleryViewModel.GalleryType.IMAGE -> RequestType.IMAGE
                            GalleryViewModel.GalleryType.VIDEO -> RequestType.VIDEO
                            else -> RequestType.IMAGE
                        }
                        val pickerConfig = AssetPickerConfig(model.maxCount, 3, requestType)

                        // 显示图片选择器
                        AssetPicker(
                            pickerConfig,
                            toaster,
                            { assets ->
                                val files = mutableListOf(*assets.toList().toTypedArray())
                                println(" AssetPicker.onPicked: 选择了${files.size}张图片")
                                // Launched in model.scope rather than the screen's scope.
                                // mapNotNull drops every asset whose URI or path is null; for
                                // example, three picked assets with one null URI give two files.
                                model.scope.launch {
                                    pickFilesInBackground(model, files.mapNotNull { it.toUri()?.path?.let(::File) }, progressState, navigator)
                                }
                            },
                            { _ ->
                                println(" AssetPicker.onClose: 用户取消选择，准备pop()")
                                // Closing the picker leaves the screen by popping the navigator.
                                navigator.pop()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The camera steps that the permission callbacks (initCameraPermission, observeCameraPermission,
     * startOrRequestCamera, onPermissionResult, onPermissionDenied, onCameraPermissionRefreshed)
     * call on the screen; each flag is one of the camera page's Compose states.
     */
    companion object {
        /**
         * This and the next two setters only assign the given value to the passed state; the name
         * tells which camera flag a caller means.
         */
        internal fun setCameraError(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        internal fun setCameraPermissionPending(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        internal fun setCameraPermissionRequested(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        // True while the camera page still shows its error, i.e. a grant since then can open it.
        internal fun isCameraReady(state: MutableState<Boolean>): Boolean = state.value

        // Both the camera and the photo permission, checked on IO, as checkAllPermissions does.
        internal suspend fun checkCameraAndPhotoPermissions(
            util: StoragePermissionUtil,
            context: Context,
            storageLauncher: StorageLauncher?,
        ): Boolean = withContext(Dispatchers.IO) {
            // && short-circuits, so checkPhotoPermission is not called at all when the camera
            // permission is denied, unlike checkAllPermissions, which runs both checks.
            util.checkCameraPermission() && checkPhotoPermission(context, storageLauncher)
        }

        // Inserts the picture row and starts the camera on it; a failure shows the error state.
        internal fun launchCamera(
            scope: CoroutineScope,
            context: Context,
            cameraLauncher: CameraLauncher,
            launched: MutableState<Boolean>,
            cameraError: MutableState<Boolean>,
        ) {
            // Unlike the instance launchCamera, success sets the passed launched flag and failure
            // goes through setCameraError.
            scope.launch {
                try {
                    val uri = AssetLoader.insertImage(context)
                    cameraLauncher.launch(context, uri)
                    launched.value = true
                } catch (e: Exception) {
                    println(" 相机启动失败: ${e.message}")
                    setCameraError(cameraError, true)
                }
            }
        }

        // Asks for the camera permission once at a time; the answer goes through cameraPermissionRequest.
        internal fun requestCameraPermission(
            scope: CoroutineScope,
            permissionRequested: MutableState<Boolean>,
            requestInProgress: MutableState<Boolean>,
            context: Context,
            storageLauncher: StorageLauncher,
            cameraError: MutableState<Boolean>,
            pending: MutableState<Boolean>,
            util: StoragePermissionUtil,
            cameraLauncher: CameraLauncher,
            launched: MutableState<Boolean>,
        ) {
            // The requestInProgress guard drops overlapping calls; permissionRequested is set
            // before the coroutine starts.
            if (requestInProgress.value) return
            requestInProgress.value = true
            setCameraPermissionRequested(permissionRequested, true)
            scope.launch {
                try {
                    cameraPermissionRequest(
                        util, scope, context, storageLauncher, permissionRequested, cameraError,
                        pending, cameraLauncher, launched,
                    )
                } finally {
                    // Clearing in finally lets the next request through even when
                    // cameraPermissionRequest throws or the coroutine is cancelled.
                    requestInProgress.value = false
                }
            }
        }
    }

}
