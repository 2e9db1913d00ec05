/*
 * Kotlin extension helpers for the live-room UI, compiled into one Java class named ExtensionKt so
 * Java code can call them as static methods. They tie an Rx stream to a lifecycle owner's destroy
 * event, fetch the activity-scoped router view model, request a storage or media permission before
 * opening a file picker, close every speaker except the presenter, hook product-link click
 * reporting, and show toasts. The toast helpers chain: the resource-id overload resolves a string,
 * the message overload drops empty text and moves to the UI thread, and showToast skips activities
 * that are finishing or destroyed.
 */
@file:JvmName("ExtensionKt")

package com.baijiayun.liveuibase.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPProductLinkClickEventModel
import com.baijiayun.livecore.viewmodels.SpeakQueueVM
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

/**
 * Subscriptions made through the returned proxy are disposed only when the owner reaches
 * ON_DESTROY, not earlier on pause or stop.
 */
fun <T> Observable<T>.disposeUntilDestroy(lifecycleOwner: LifecycleOwner): ObservableSubscribeProxy<T> {
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
}

/**
 * Returns null when the fragment is not attached to an activity; otherwise the view model is
 * scoped to the activity, so all fragments of one activity share the same instance.
 */
fun BaseDialogFragment.getRouterViewModel(): RouterViewModel? {
    var viewModel: RouterViewModel? = null
    activity?.let {
        viewModel = ViewModelProvider(it).get(RouterViewModel::class.java)
    }
    return viewModel
}

fun Fragment.openSystemFileManager(requestCode: Int, useFragment: Boolean = false) {
    // On Android 13 (TIRAMISU) and later the media-images permission is requested in place of the
    // external-storage read permission.
    val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_EXTERNAL_STORAGE
    else
        Manifest.permission.READ_MEDIA_IMAGES
    AppPermissions.newPermissions(this.activity)
        .request(permission)
        .subscribe { result ->
            if (result) {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                // Any MIME type, combined with the openable category, limits the picker to content
                // that can be opened as a stream.
                i.type = "*/*"
                i.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    // With useFragment the result arrives in this fragment's onActivityResult;
                    // otherwise it goes to the host activity.
                    if (useFragment) {
                        startActivityForResult(i, requestCode)
                    } else {
                        activity?.startActivityForResult(i, requestCode)
                    }
                } catch (ex: ActivityNotFoundException) {
                    activity?.showToastMessage("亲，木有文件管理器啊-_-!!")
                }
            } else {
                activity.showSystemSettingDialog(12345)
            }
        }
}

fun SpeakQueueVM.closeAllSpeakers() {
    // A null or empty list closes nothing.
    if (!activeUserList.isNullOrEmpty()) {
        for (user in activeUserList) {
            // 跳过主讲人
            if (isPresenterUser(user.user)) {
                continue
            }
            this.closeOtherSpeak(user.user.userId)
        }
    }
}


//上报商品链接点击数据
fun LiveRoom.reportProductLinkEvent(textView: TextView) {
    // No click listener is attached unless the partner configuration enables this report.
    if (this.partnerConfig.enableProductLinkClickDataReport) {
        val spannableString = SpannableString(textView.text)
        HyperLinkHelper.setClickListener(spannableString, fun(view: View, link: String) {
            // Each click builds a new event with the clicked link, the room id as text, and the
            // current user's group, name and number.
            val model = LPProductLinkClickEventModel()
            model.productLink = link
            model.roomId = this.roomInfo.roomId.toString()
            model.groupId = this.currentUser.group
            model.userName = this.currentUser.name
            model.userNumber = this.currentUser.number
            this.liveShowVM.uploadProductLinkClickEvent(model)
        })
    }
}


//显示toast
fun Activity.showToast(string: String) {
    // The toast uses the application context, and nothing is shown for an activity that is
    // finishing or already destroyed.
    if (!this.isFinishing && !this.isDestroyed) {
        ToastCompat.showToastCenter(applicationContext, string, Toast.LENGTH_SHORT)
    }
}
fun Activity.showToastMessage(message: String) {
    if (TextUtils.isEmpty(message)) return
    // Posting through runOnUiThread lets this overload be called from any thread.
    runOnUiThread { showToast(message) }
}
fun Activity.showToastMessage(resId: Int) {
    showToastMessage(resources.getString(resId))
}
