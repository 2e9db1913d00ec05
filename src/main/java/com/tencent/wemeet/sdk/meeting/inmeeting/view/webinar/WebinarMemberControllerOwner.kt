package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar

import android.view.View
import com.tencent.wemeet.module.base.R

interface WebinarMemberControllerOwner {
    // Walks up to the nearest owner in the view hierarchy and caches its controller on this view.
    val controller: WebinarMemberController
        get() {
            // Only View implementations can use this getter; anything else fails the cast.
            val view = this as View
            (view.getTag(R.id.tag_webinar_member_controller) as WebinarMemberController?)?.let {
                return it
            }
            // Climbs parents until an owner is found; if none exists, the cast fails once the
            // root's parent is not a View.
            var v = view.parent as View
            while (v !is WebinarMemberControllerOwner) {
                v = v.parent as View
            }
            val controller = v.controller
            // Caches the result so later lookups skip the walk; the cached value is kept even if
            // the view is moved elsewhere.
            view.setTag(R.id.tag_webinar_member_controller, controller)
            return controller
        }
}
