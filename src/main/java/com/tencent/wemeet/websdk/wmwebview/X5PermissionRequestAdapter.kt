/*
 * Wraps a possibly null X5 permission request as a platform PermissionRequest for the delegate.
 * With a null request, grant and deny do nothing and getOrigin and getResources return null;
 * otherwise each call goes straight to the X5 request.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.net.Uri
import android.webkit.PermissionRequest

import com.tencent.smtt.export.external.interfaces.PermissionRequest as X5PermissionRequest

class X5PermissionRequestAdapter(private val x5Request: X5PermissionRequest?) : PermissionRequest() {

    override fun deny() {
        if (x5Request == null) return
        x5Request.deny()
    }

    override fun getOrigin(): Uri? {
        if (x5Request == null) return null
        return x5Request.getOrigin()
    }

    override fun getResources(): Array<String>? {
        if (x5Request == null) return null
        return x5Request.getResources()
    }

    override fun grant(resources: Array<String>?) {
        if (x5Request == null) return
        x5Request.grant(resources)
    }
}
