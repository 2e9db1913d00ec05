/*
 * Contract for views stacked in a WebinarBannerList, with an optional bottom separator.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar

import android.view.View

interface WebinarBanner {

    var bannerList: WebinarBannerList?

    val bottomSeparator: View? get() = null

}
