/*
 * Hosts the PSTN dial invite screen and relays activity-level events to the PSTNDialInviteDialView
 * found by R.id.pstnInviteContainer. These events are contact picker results, and hiding the
 * keyboard and refreshing the dial button on start. It also hides the soft keyboard when a touch
 * begins outside the focused EditText. Finally, it offers a contacts permission request whose
 * rationale and settings texts include the app name.
 */
package com.tencent.wemeet.module.invite.activity

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.KeyboardHelper

class PSTNDialInviteActivity(@LayoutRes override val layoutResId: Int = R.layout.wm_invite_activity_dail_invite) :
    BaseActivity() {

    companion object {}

    /**
     * Returns true only when v is an EditText and the touch point lies outside its location and
     * size. Any other view returns false, so the keyboard is left alone. Edges count as outside
     * because the comparisons are strict. For example, an EditText at (100, 200) sized 300x50
     * returns false for a touch at (150, 220) and true for one at (150, 260).
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 获取当前焦点所在的view（现根据自己项目需求获取，因为并非所有的view都可以获取到焦点）
            val v = currentFocus
            // 判断用户触摸的位置，以及 焦点View是否获取到焦点
            if (v != null && isTouchOutsideEditText(v, ev)) {
                // 收起键盘
                KeyboardHelper.hideKeyboardFromView(v)
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 10086 matches the request code AddressBookSheetItemClickHandler uses when it
            // launches the contact picker.
            10086 -> {
                // The !! throws if the current layout has no pstnInviteContainer view.
                val dialViewContainer = findViewById<PSTNDialInviteDialView>(R.id.pstnInviteContainer)!!
                dialViewContainer.onSelectContactResult(resultCode, data)
            }
        }
    }

    /**
     * Runs on every start, including a return from the contact picker, so focus, keyboard and
     * button state are refreshed each time.
     */
    override fun onStart() {
        super.onStart()
        val dialViewContainer = findViewById<PSTNDialInviteDialView>(R.id.pstnInviteContainer)!!
        dialViewContainer.hideKeyboardIfFocused()
        dialViewContainer.refreshDialButtonState()
    }

    /**
     * Requests READ_CONTACTS through the base class, handing both callbacks to a
     * PermissionRequestCallback. onPermissionDenied may be left null.
     */
    fun requestContactsPermission(
        onPermissionGranted: (permission: String) -> Unit,
        onPermissionDenied: ((permission: String, byUser: Boolean) -> Unit)? = null
    ) {
        val appName = AppNameHelper.getAppName(this)
        requestPermissionWithRationale(
            "android.permission.READ_CONTACTS",
            getString(R.string.wm_permission_read_contacts_rationale, appName),
            getString(R.string.wm_permission_read_contacts_settings, appName),
            PermissionRequestCallback(onPermissionDenied, onPermissionGranted)
        )
    }
}
