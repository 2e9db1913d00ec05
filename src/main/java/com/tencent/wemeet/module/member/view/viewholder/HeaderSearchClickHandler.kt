/*
 * Posts a new EmptyMarkerE on the default EventBus each time it is invoked. The clicked view is
 * ignored.
 */
package com.tencent.wemeet.module.member.view.viewholder

import android.view.View
import com.tencent.wemeet.sdk.event.EmptyMarkerE
import org.greenrobot.eventbus.EventBus

internal object HeaderSearchClickHandler : (View)->Unit {
    override fun invoke(view: View) {
        EventBus.getDefault().post(EmptyMarkerE())
    }
}
