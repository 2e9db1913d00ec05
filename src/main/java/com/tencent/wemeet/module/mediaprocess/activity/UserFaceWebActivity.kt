package com.tencent.wemeet.module.mediaprocess.activity

import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity

/**
 * Face-beauty web page (wemeet://page/inmeeting/setting/facebeauty_web): the web activity for the
 * url it is started with.
 */
class UserFaceWebActivity : GestureUIWebViewActivity()
