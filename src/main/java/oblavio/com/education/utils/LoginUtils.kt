/*
 * Runs an action once the account is logged in, sending the user through a login screen first when
 * needed. The pending action is stored by isLogin and then run and cleared by onActivityResult.
 */
package oblavio.com.education.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.github.library.utils.ext.router
import com.github.library.utils.ext.routerForResult

// Opens the login screen and runs the pending callback once the user has logged in
class LoginUtils: Activity() {
    val LOGIN_CODE = 1024

    companion object {
        /**
         * Holds one pending action for the whole process. A second isLogin call before the result
         * arrives replaces the first action.
         */
        var  mCallback : () -> Unit = {}

        fun isLogin(context: Context, callback: () -> Unit){
            if(AccountUtil.account.isLogin()){
                callback()
            }else{
                mCallback = callback
                context.router("LoginUtils")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Skipped on recreation, so a restored activity waits for the existing result instead of
        // opening a second login screen.
        if (savedInstanceState == null) {
            routerForResult("LoginActivity", LOGIN_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        finish()
        // Any request code is accepted. The action runs only on RESULT_OK when the account now
        // reports logged in.
        if (resultCode == Activity.RESULT_OK && AccountUtil.account.isLogin()){
            mCallback()
        }
        // Reset after every result, success or not, so a stored action never runs twice.
        mCallback = {}
    }

}
