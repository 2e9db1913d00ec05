/*
 * Country row data: name, displayed code, dialed code, optional section key.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist

class CountryItem(val countryName: String, val showCountryCode: String, val dialCountryCode: String) {
    var sectionKey: String? = null
}
