package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.sdk.model.FetchFrameworkInfo
import com.syvonix.lib.applet.sdk.model.FetchPackage
import java.io.File

/**
 * The host app's own source of applets (FinAppConfig.localInterfaceAppletHandlerClass, made by
 * reflection): it answers an applet's info and writes the framework and applet packages into the
 * files given, in place of the store's server.
 */
interface ILocalInterfaceAppletHandler {

    fun getAppletInfo(context: Context, request: IFinAppletRequest, callback: FinCallback<FetchAppletInfo>)

    fun getFrameworkInfo(context: Context, request: IFinAppletRequest, callback: FinCallback<FetchFrameworkInfo>)

    fun downloadFramework(
        context: Context,
        request: IFinAppletRequest,
        frameworkInfo: FetchFrameworkInfo,
        file: File,
        callback: FinCallback<String?>
    )

    fun downloadApplet(
        context: Context,
        request: IFinAppletRequest,
        appletInfo: FetchAppletInfo,
        pkg: FetchPackage,
        file: File,
        callback: FinCallback<String>
    )
}
