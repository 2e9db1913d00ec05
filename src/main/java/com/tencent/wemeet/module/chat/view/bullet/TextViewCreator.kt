/*
 * Function object that builds a text bullet view for a message by calling the given bullet view's
 * createTextBulletView.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant

class TextViewCreator(private val receiver: InMeetingBulletView) : (Variant.Map) -> View {
    override fun invoke(msg: Variant.Map): View {
        return receiver.createTextBulletView(msg)
    }
}
