package com.tencent.wemeet.module.docs.activity

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.tencent.wemeet.module.docs.R
import com.tencent.wemeet.sdk.auth.aidl.AuthService

class AuthServiceConnection(val activity: DocsListWebViewActivity) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName?, binder: IBinder) {
        // The death link is registered before the interface is read, so a service dying during
        // setup is still reported; a service already dead fails the link and takes the retry path.
        try {
            binder.linkToDeath(activity.docsPlugin, 0)
            activity.boundService = AuthService.AuthServiceStub.asInterface(binder)
            activity.boundService?.registerCallback(activity.docsBridge)
        } catch (e: RemoteException) {
            // Linking or registration failed, so the binding is undone and the user is asked to
            // retry; errors during cleanup are only printed.
            try {
                activity.boundService?.asBinder()?.unlinkToDeath(activity.docsPlugin, 0)
                activity.unbindService(this)
                activity.boundService = null
                activity.forwardIntToUi(R.string.wm_webview_doc_bind_wx_error_retry)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onServiceDisconnected(className: ComponentName?) {
    }
}
