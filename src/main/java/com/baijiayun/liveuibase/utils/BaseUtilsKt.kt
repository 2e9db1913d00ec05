/*
 * Collects top-level helpers for the live-room UI: role checks on the current user, decisions on
 * which tools are enabled (class start, drawing, roll call, bonus points, video preview),
 * resolution lists, detaching Switchable views, and platform tasks such as a Bluetooth permission
 * request, HTTP and SVGA cache setup, opening a file through a chooser and saving a bitmap as a
 * JPEG. Most functions only read LiveRoom or RouterViewModel state, so they can be called in any
 * order. The two top-level vars are mutable state shared by every caller in the process. The
 * @JvmName wrappers expose extension functions to Java under distinct names.
 */
@file:JvmName("BaseUtilsKt")

package com.baijiayun.liveuibase.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Environment
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.kt.isBluetoothEnable
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.FileUtils
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.utils.LPMediaIdUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGASoundManager

import io.reactivex.Observable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Process-wide roll-call state starting at None; as a top-level var it is shared by every reader
 * and writer.
 */
var rollCallStatus: RollCallStatus = RollCallStatus.None

/**
 * Shared responder records starting empty; since the declared type is a read-only List, callers
 * change it by assigning a whole new list.
 */
var responderRecord: List<ResponderRecordModel> = arrayListOf()

fun IUserModel.isTeacher() = type == LPConstants.LPUserType.Teacher

/**
 * Admin means Teacher or Assistant only; any other user type gives false.
 */
fun IUserModel.isUserAdmin() = type == LPConstants.LPUserType.Teacher || type == LPConstants.LPUserType.Assistant

fun LiveRoom.isGroupAuthInParentRoom(): Boolean = isGroupTeacherOrAssistant()

/**
 * A teacher can always start class. An assistant also needs the classStartEnd right, must be in
 * group 0, and the room must be neither mock nor push live. A null adminAuth makes the assistant
 * case false, because null == true is false.
 */
fun LiveRoom.enableStartClass(): Boolean {
    return when {
        currentUser.type == LPConstants.LPUserType.Teacher -> true
        currentUser.type == LPConstants.LPUserType.Assistant -> {
            adminAuth?.classStartEnd == true &&
                    currentUser.group == 0 && !roomInfo.isMockLive && !roomInfo.isPushLive
        }
        else -> false
    }
}

fun RouterViewModel.isEnableDrawing(): Boolean {
    // Video templates turn drawing off for every role before the role is checked.
    if (this.liveRoom.templateType == LPConstants.TemplateType.VIDEO) return false

    return when (this.liveRoom.currentUser.type) {
        // A teacher draws only when not acting as group teacher or assistant in the parent room.
        LPConstants.LPUserType.Teacher -> !liveRoom.isGroupAuthInParentRoom()
        LPConstants.LPUserType.Assistant -> {
            var enable = !liveRoom.isGroupAuthInParentRoom()
            // A missing adminAuth leaves the assistant's result unchanged; otherwise its painter
            // flag decides.
            enable = enable && if (this.liveRoom.adminAuth != null) {
                liveRoom.adminAuth.painter
            } else true
            enable
        }
        else -> {
            // For other roles the checks run in priority order. Broadcasting blocks drawing even
            // when drawing auth was granted. Next, granted auth allows it. Last,
            // liveDisableGrantStudentBrush equal to 1 together with speakApplyStatus equal to 2
            // allows it.
            if (this.broadcastStatus.value == true) {
                false
            } else if (this.isGetDrawingAuth) {
                true
            } else if (this.liveRoom.partnerConfig.liveDisableGrantStudentBrush == 1
                    && this.speakApplyStatus.value == 2) {
                true
            } else false
        }
    }
}

/**
 * A null room gives false. New small-group rooms allow any admin. newGroupLive 1 with assistant
 * roll call enabled limits it to group teachers and assistants. Every other case requires teacher
 * or assistant.
 */
fun LiveRoom?.enableRollCall(): Boolean {
    return when {
        this == null -> false
        roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup -> this.isAdmin()
        roomInfo.newGroupLive == 1 && toolBoxVM.enableAssistantRollCall() -> this.isGroupTeacherOrAssistant()
        else -> this.isTeacherOrAssistant()
    }
}

/**
 * Null rooms, and rooms that are neither new small group nor newGroupLive 1 or 2, give false. New
 * small groups hide the tab in study rooms. In group live the inner branches are tried in order,
 * so the teacher or assistant check wins first. A parent-room user sees the tab only when
 * enableMyGroupUsersPublish is false.
 */
fun LiveRoom?.showBonusPointsTab() =
        when {
            this == null -> false
            this.roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup -> {
                !studyRoomVM.isStudyRoom
            }
            roomInfo.newGroupLive == 1 || roomInfo.newGroupLive == 2 -> {
                when {
                    this.isTeacherOrAssistant() -> true
                    this.isGroupTeacherOrAssistant() -> false
                    this.isParentRoom() -> !onlineUserVM.enableMyGroupUsersPublish()
                    else -> false
                }
            }
            else -> false
        }

fun LiveRoom.isAdmin(): Boolean {
    return currentUser.type == LPConstants.LPUserType.Teacher
            || currentUser.type == LPConstants.LPUserType.Assistant
}

fun RouterViewModel.enableVideoPreviewBeforeClass(): Boolean {
    return !this.isLiveEE()
            && !this.liveRoom.isClassStarted
            && this.liveRoom.partnerConfig.enableVideoPreviewBeforeClass
            && this.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
}

/**
 * The extension compiles to a static method with the same JVM signature, so this wrapper needs its
 * own JvmName to avoid a clash.
 */
@JvmName("enableVideoPreviewBeforeClassOf")
fun enableVideoPreviewBeforeClass(routerViewModel: RouterViewModel) = routerViewModel.enableVideoPreviewBeforeClass()

/**
 * Returns true at the first media key whose source type is neither main nor external camera; an
 * empty map gives false.
 */
fun LiveRoom.hasMediaOrScreenShareInMixStream(): Boolean {
    for (key in player.chmUserMediaModel.keys) {
        if (LPMediaIdUtils.getMediaSourceType(key) != LPConstants.MediaSourceType.MainCamera
                && LPMediaIdUtils.getMediaSourceType(key) != LPConstants.MediaSourceType.ExtCamera) {
            return true
        }
    }
    return false
}

/**
 * A null switchable gives false because both safe-call comparisons evaluate to false.
 */
fun isMainVideoItem(switchable: Switchable?): Boolean {
    return switchable?.switchableType == SwitchableType.PPT
            || switchable?.switchableType == SwitchableType.MainItem
}

fun Switchable.hasParentView(): Boolean {
    return view?.parent != null
}

fun Switchable.removeSwitchableFromParent() {
    // Does nothing when the view or its parent is null; the cast throws ClassCastException if the
    // parent is not a ViewGroup.
    view?.parent?.run {
        (this as ViewGroup).removeView(view)
    }
}

@JvmName("removeSwitchableFromItsParent")
fun removeSwitchableFromParent(switchable: Switchable) = switchable.removeSwitchableFromParent()

fun getResolutionList(context: Context, liveRoom: LiveRoom): List<String> {
    //初始化默认分辨率列表
    val resolutions: MutableList<String> = mutableListOf(
            context.getString(R.string.bjy_base_setting_definition_low),
            context.getString(R.string.bjy_base_setting_definition_360),
            context.getString(R.string.bjy_base_setting_definition_high),
            context.getString(R.string.bjy_base_setting_definition_super_high),
            context.getString(R.string.bjy_base_setting_definition_720),
            context.getString(R.string.bjy_base_setting_definition_1080)
    )
    val recordMaxDefinition = liveRoom.recorder.maxVideoDefinition
    // Each maximum definition maps to a prefix of the list above. For example, HIGH gives 0..2, so
    // subList(0, 3) keeps low, 360 and high. Any other value, including LOW, keeps only the first
    // entry.
    val maxDefinition = when (recordMaxDefinition) {
        LPConstants.LPResolutionType._360 -> 0..1
        LPConstants.LPResolutionType.HIGH -> 0..2
        LPConstants.LPResolutionType._540 -> 0..3
        LPConstants.LPResolutionType._720 -> 0..4
        LPConstants.LPResolutionType._1080 -> 0..5
        else -> 0..0
    }
    val array = resolutions.subList(maxDefinition.first, maxDefinition.last + 1)
    // The 720 entry is kept only in new small-group rooms or when the partner config supports
    // 720p; 1080 is never filtered.
    return if (liveRoom.roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup || liveRoom.partnerConfig.support720p) {
        array
    } else {
        array.filter { it != context.getString(R.string.bjy_base_setting_definition_720) }
    }
}

/**
 * Same selection as the string overload but returns enum values, so the two lists and their index
 * ranges must stay aligned.
 */
fun getResolutionList(liveRoom: LiveRoom): List<LPConstants.LPResolutionType> {
    //初始化默认分辨率列表
    val resolutions: MutableList<LPConstants.LPResolutionType> = mutableListOf(
            LPConstants.LPResolutionType.LOW,
            LPConstants.LPResolutionType._360,
            LPConstants.LPResolutionType.HIGH,
            LPConstants.LPResolutionType._540,
            LPConstants.LPResolutionType._720,
            LPConstants.LPResolutionType._1080
    )
    val recordMaxDefinition = liveRoom.recorder.maxVideoDefinition
    val maxDefinition = when (recordMaxDefinition) {
        LPConstants.LPResolutionType._360 -> 0..1
        LPConstants.LPResolutionType.HIGH -> 0..2
        LPConstants.LPResolutionType._540 -> 0..3
        LPConstants.LPResolutionType._720 -> 0..4
        LPConstants.LPResolutionType._1080 -> 0..5
        else -> 0..0
    }
    val array = resolutions.subList(maxDefinition.first, maxDefinition.last + 1)
    return if (liveRoom.roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup || liveRoom.partnerConfig.support720p) {
        array
    } else {
        array.filter { it != LPConstants.LPResolutionType._720 }
    }
}

fun getDefinitionString(context: Context, definition: LPConstants.LPResolutionType): String {
    return when (definition) {
        LPConstants.LPResolutionType.LOW -> context.getString(R.string.bjy_base_setting_definition_low)
        LPConstants.LPResolutionType._360 -> context.getString(R.string.bjy_base_setting_definition_360)
        LPConstants.LPResolutionType.HIGH -> context.getString(R.string.bjy_base_setting_definition_high)
        // _540 uses the super-high label, matching index 3 of the string list; unlisted values
        // fall back to the low label.
        LPConstants.LPResolutionType._540 -> context.getString(R.string.bjy_base_setting_definition_super_high)
        LPConstants.LPResolutionType._720 -> context.getString(R.string.bjy_base_setting_definition_720)
        LPConstants.LPResolutionType._1080 -> context.getString(R.string.bjy_base_setting_definition_1080)
        else -> context.getString(R.string.bjy_base_setting_definition_low)
    }
}

fun getWritePermissionMessage(context: Context, type: Int): String {
    var hintMessage = ""
    // Only type 12345 gives the no-write-permission text; any other type returns an empty string,
    // which leaves the dialog body blank.
    if (type == 12345) {
        hintMessage = context.getString(R.string.live_no_write_permission)
    }
    return hintMessage
}

fun Activity?.showSystemSettingDialog(type: Int) {
    // A null or finishing activity gets no dialog.
    if (this == null || this.isFinishing)
        return

    val dialog = ThemeMaterialDialogBuilder(this)
            .title(this.getString(R.string.live_sweet_hint))
            .content(getWritePermissionMessage(this, type))
            .positiveText(this.getString(R.string.live_quiz_dialog_confirm))
            .onPositive { dialog, _ -> dialog.dismiss() }
            .canceledOnTouchOutside(true)
            .build()
    dialog.show()
}

fun Activity?.getBluetoothObservable(webrtcType: Int): Observable<Boolean> {
    // When no request is needed, the Observable emits true at once, so callers handle both paths
    // the same way; otherwise it emits the result of the BLUETOOTH_CONNECT request, shown with a
    // tip view.
    return if (this.shouldRequestBluetoothConnectPermission(webrtcType)) {
        AppPermissions.newPermissions(this)
                .request(PermissionTipBuilderFactory.createPermissionTipsView(this, Manifest.permission.BLUETOOTH_CONNECT), Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        Observable.just(true)
    }
}

fun Context?.shouldRequestBluetoothConnectPermission(webrtcType: Int): Boolean {
    // Requires webrtcType 5, Android 12 (API 31) or later, where BLUETOOTH_CONNECT is a runtime
    // permission, and Bluetooth switched on; a nullable receiver is passed straight to
    // isBluetoothEnable.
    return (webrtcType == 5
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && isBluetoothEnable(this))
}

fun initSVGAConfig(context: Context) {
    val cacheDir = File(context.applicationContext.cacheDir, "http")
    // 128 * 1024 * 1024 = 134217728 bytes; the L suffix makes the product a Long.
    val httpCacheSize = 128 * 1024 * 1024L // 128 MiB
    // Installs the process-wide HTTP response cache under cacheDir/http, and then initialises the
    // SVGA parser, file cache and sound manager.
    HttpResponseCache.install(cacheDir, httpCacheSize)
    SVGAParser.shareParser().init(context)
    SVGACache.onCreate(context, SVGACache.Type.FILE)
    SVGASoundManager.init()
}

fun Context.openFileInSystem(file: File?) {
    // A null or missing file returns without any feedback.
    if (file == null || !file.exists()) {
        return
    }
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The read grant lets the chosen viewer open the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // The authority is the process name plus ".homeworkProvider"; FileProvider throws
    // IllegalArgumentException if no matching provider covers the file.
    val fileUri = FileProvider.getUriForFile(this, applicationInfo.processName + ".homeworkProvider", file)
    intent.setDataAndType(fileUri, FileUtils.getMimeType(file.name))
    try {
        // The chooser is a new Intent, so NEW_TASK is added again for non-activity contexts; when
        // no handler exists the exception is only printed.
        startActivity(Intent.createChooser(intent, "选择浏览工具").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun saveChatImageFile(photoView: BitmapDrawable, fileName: String?): File? {
    // Files go into a bjhl_lp_image folder inside the public Pictures directory; mkdir creates
    // only that last folder.
    val storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bjhl_lp_image")
    if (!storageDir.exists()) {
        storageDir.mkdir()
    }

    // A null fileName gives no file to write, so null is returned.
    val image = File(storageDir, fileName ?: return null)

    try {
        val fileOutputStream = FileOutputStream(image)
        // Writes JPEG at quality 100; the file is returned only if no IOException occurs while
        // writing and closing.
        photoView.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    return image
}
