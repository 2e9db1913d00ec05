/*
 * Hosts the chat bottom sheet. It binds the chat, download and member-selection panels, wires each
 * panel's callback object back to itself, and switches which panel the sheet controller targets.
 * Order matters: the binding and permission listener are set up in onViewCreated, the keyboard
 * listener and outside-touch interceptor in onStart. The keyboard listener is removed in onStop
 * and the permission listener is cleared in onDestroy. The nested handler shows and hides a
 * wording banner around image-picker permission requests. The companion object opens the sheet as
 * a single fragment under a fixed tag.
 */
package com.tencent.wemeet.module.chat.activity

import android.Manifest
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.ktextensions.OnSoftInputChangedListener
import com.tencent.wemeet.ktextensions.addSoftInputKeyboardListener
import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.ktextensions.removeSoftInputKeyboardListener
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.ChatPanelBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetController
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.meeting.inmeeting.BottomSheetDismissStat
import com.tencent.wemeet.sdk.meeting.inmeeting.DialogStatView
import com.tencent.wemeet.sdk.meeting.inmeeting.MapHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.ImagePickerPermissions
import com.tencent.wemeet.sdk.privacy.PermissionNotifyView
import com.tencent.wemeet.sdk.privacy.PrivacyPermissionManager
import com.tencent.wemeet.sdk.permissionutils.PermissionReporter
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus

/**
 * 聊天底sheet
 */
class UserListChattingFragment : BottomSheetDismissStat(), OnSoftInputChangedListener {

    override val layoutId: Int = R.layout.wm_fragment_user_list_chatting

    override val isHalfScreenEnabled: Boolean
        get() = false

    override val dialogType: Int get() {
        return 1
    }

    /**
     * Looked up in the current view, so this is null before onCreateView and after the view is
     * destroyed.
     */
    override val statView: DialogStatView? get() {
        return view?.findViewById(R.id.dummyDialogStat)
    }

    /**
     * Created with the fragment, but registered as the image-picker permission listener only in
     * onViewCreated and unregistered in onDestroy.
     */
    private val permissionHandler = PermissionRequestHandler()

    /**
     * Assigned in onViewCreated. The panel callbacks and the keyboard handler read it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ChatPanelBinding

    // 供回调类访问面板控制器
    internal val panelController: BottomSheetController
        get() = sheetController

    /**
     * Re-applies the orientation-dependent padding when a rotation reaches the fragment without
     * recreating it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePanelPadding()
    }

    /**
     * retainInstance is cleared before super.onCreate, so the fragment is recreated rather than
     * kept across configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.retainInstance = false
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears the shared holder so it no longer points at this fragment's handler once the fragment
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionHandler.dispose()
    }

    /**
     * Forwards the keyboard height to the main panel's input provider. The change is ignored when
     * no provider is set.
     */
    override fun onSoftKeyboardHeightChanged(height: Int) {
        binding.panelChatMain.inputProvider?.setInputMode(height)
    }

    /**
     * The keyboard listener added here is removed in onStop, and a new outside-touch interceptor
     * is passed on every start.
     */
    override fun onStart() {
        super.onStart()
        baseActivity?.let {
            // 注册键盘监听
            it.addSoftInputKeyboardListener(this)
        }

        setTouchOutsizeInterceptListener(BottomSheetTouchCallback(this))
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.let {
            // 注销键盘监听
            it.removeSoftInputKeyboardListener(this)
        }
    }

    /**
     * The binding must come first, because the padding update and the three callback setups all
     * read it or the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ChatPanelBinding.bind(view)
        permissionHandler.init()
        updatePanelPadding()
        setupChatPanelCallback()
        setupDownloadCallback()
        setupSelectMemberCallback()
    }

    /**
     * Portrait gives the root view an 8 dp top padding, converted to pixels; landscape removes all
     * padding. With no view yet, nothing happens.
     */
    private fun updatePanelPadding() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            view?.setPadding(0, DensityUtil.dpToPx(8f), 0, 0)
        } else {
            view?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Used for both member selection and picker dismissal. It attaches the panel view itself
     * instead of switching by id.
     */
    internal fun showMemberSelectPanel() {
        sheetController.attachTargetView(binding.panelSelectMember)
    }


    /**
     * The variant is handed to the download view before the target id changes, so the panel holds
     * its data when it becomes the target.
     */
    internal fun showDownloadPanel(variant: Variant.Map) {
        binding.panelChatDownload.setVariantExtra(variant)
        sheetController.setTargetViewId(R.id.panelChatDownload)
    }

    /**
     * Null when the fragment is detached or its activity is not a BaseActivity. onStart and onStop
     * then skip the keyboard listener.
     */
    private val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    /**
     * 是否有其他sheet弹窗
     */
    internal fun hasOtherSheetFragment(): Boolean {
        // Looks for any BottomSheetFragment other than this one, and gives false without a
        // fragment manager. Example: this sheet alone gives false; this sheet plus one other
        // bottom sheet gives true.
        return fragmentManager?.fragments?.any { it != this && it is BottomSheetFragment } ?: false
    }

    /**
     * Each panel gets a callback holding this fragment, which calls back into the internal methods
     * here.
     */
    private fun setupChatPanelCallback() {
        binding.panelChatMain.callback = ChatPanelCallback(this)
    }

    private fun setupDownloadCallback() {
        binding.panelChatDownload.callback = DownloadViewCallback(this)
    }

    private fun setupSelectMemberCallback() {
        binding.panelSelectMember.callback = MemberSelectCallback(this)
    }

    /**
     * Does nothing if the host is not a BaseActivity or the permission is already granted. Only
     * CAMERA gets a prompt, with rationale text that includes the app name; any other permission
     * is just logged.
     */
    internal fun requestPermission(permission: String, positionView: View) {
        val baseActivity = activity as? BaseActivity ?: return
        if (!baseActivity.isPermissionGranted(permission)) {
            val appName = AppNameHelper.getAppName(baseActivity)
            if (permission == Manifest.permission.CAMERA) {
                val cameraTips = resources.getString(R.string.wm_permission_camera_rationale, appName)
                val cameraSettingsTips = resources.getString(R.string.wm_permission_camera_settings)
                // The anchor is set only around the request call and reset afterwards, so later
                // requests do not inherit this position.
                baseActivity.permissionNotifyView.anchor = positionView
                baseActivity.requestPermissionWithRationale(permission, cameraTips, cameraSettingsTips, PermissionLogCallback())
                baseActivity.permissionNotifyView.anchor = null
            } else {
                LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * 处理权限申请提示的类
     */
    class PermissionRequestHandler : ImagePickerPermissions.PermissionListenerHolder.PermissionResultListener {

        /**
         * Banner added at the last request start and hidden on the matching result. It is null
         * when no request is pending or after dispose.
         */
        private var notifyView: PermissionNotifyView? = null

        /**
         * Adds a new notify view to the activity's content frame, then shows the wording for the
         * first requested permission, keyed by the hash code of the wording's first element. With
         * no permissions, the view is still added but nothing is shown and the field stays
         * unchanged.
         */
        override fun onRequestPermissionsStart(activity: Activity?, permissions: Array<out String>?) {
            val decorView = activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content) ?: return
            val activity = activity ?: return
            val notifyView = PermissionNotifyView(activity)
            decorView.addView(notifyView)
            val firstPermission = permissions?.firstOrNull() ?: return
            val wording = PrivacyPermissionManager.getPermissionWording(firstPermission)
            notifyView.showItem(wording, wording.first.hashCode())
            this.notifyView = notifyView
        }

        /**
         * Hides the item using the same hash key as the start, then walks all permissions by index
         * and reports each one whose grant result is zero. Example: permissions [CAMERA,
         * RECORD_AUDIO] with results [0, -1] report only CAMERA. A null or empty array returns
         * before hiding anything.
         */
        override fun onRequestPermissionsResult(activity: Activity?, permissions: Array<out String>?, grantResults: IntArray?) {
            val firstPermission = permissions?.firstOrNull() ?: return
            val permissions = permissions ?: return
            val wording = PrivacyPermissionManager.getPermissionWording(firstPermission)
            this.notifyView?.hideItem(wording.first.hashCode())
            this.notifyView = null
            for (i in permissions.indices) {
                // Zero is PackageManager.PERMISSION_GRANTED; the report names each granted
                // permission.
                if (grantResults?.get(i) == 0) {
                    LoggerHolder.log(6, LogTag("UserListChattingFragment").name, "the permission is ${permissions[i]} is granted", null, "unknown_file", "unknown_method", 0)
                    PermissionReporter.reportPermission(permissions[i], "true")
                }
            }
        }

        /**
         * Assigns this handler to the single shared listener slot, replacing whichever listener
         * was there.
         */
        fun init() {
            ImagePickerPermissions.PermissionListenerHolder.permissionListener = this
        }

        /**
         * Drops the banner reference without removing it from the layout, then sets the shared
         * listener back to null.
         */
        fun dispose() {
            this.notifyView = null
            ImagePickerPermissions.PermissionListenerHolder.permissionListener = null
        }
    }

    companion object {

        /**
         * Returns false and changes nothing while a chat sheet under this tag is showing its
         * dialog. Otherwise it dismisses any leftover hidden dialog and hides the most recent
         * bottom sheet. It then adds a new fragment under the tag and returns true.
         */
        fun showChattingDialog(host: BaseBottomSheetFragment.BottomSheetHost, arguments: Bundle?): Boolean {
            val tag = "dialog_user_chatting"
            val fragmentManager = host.baseActivity.supportFragmentManager
            val chatting = fragmentManager.findFragmentByTag(tag) as? BaseBottomSheetFragment
            val dialog = chatting?.dialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    return false
                }
                // Dismiss a dialog that is not showing.
                dialog.dismiss()
            }
            // 首先隐藏当前bottomsheet
            host.baseActivity.supportFragmentManager.fragments.lastOrNull { it is BaseBottomSheetFragment }?.let {
                (it as? BottomSheetFragment)?.dialog?.hide()
            }

            val transaction = fragmentManager.beginTransaction()
            val chattingFragment = UserListChattingFragment().apply {
                this.arguments = arguments
            }

            // 私聊时补发一个sticky事件
            if (arguments != null && arguments.get("is_private_chat") == true) {
                // Only a Boolean true under is_private_chat posts this event. The whole bundle is
                // posted sticky, so subscribers that register after this call still receive it.
                EventBus.getDefault().postSticky(MapHolder(arguments.toVariant()))
            }
            // The add runs synchronously, so the fragment exists under the tag before this
            // returns, and it does not throw if the activity state is already saved.
            transaction.add(chattingFragment, tag).commitNowAllowingStateLoss()
            return true
        }

        /**
         * Dismisses the bottom sheet registered under the same chat tag through the host.
         */
        public fun postChattingDialog(hold: BaseBottomSheetFragment.BottomSheetHost) {
            BaseBottomSheetFragment.dismissBottomSheet("dialog_user_chatting", hold)
        }
    }
}
