/*
 * Carries a single CountryItem as this event's only read-only payload.
 */
package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist.CountryItem

class CountryListEvent(
    val countryList: CountryItem
)
