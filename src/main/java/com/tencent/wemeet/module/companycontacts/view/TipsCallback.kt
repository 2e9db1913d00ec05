/*
 * Listener told when a contact is selected or deselected, and whether that happened in search.
 */
package com.tencent.wemeet.module.companycontacts.view

internal interface TipsCallback {
    fun onContactSelected(isSearch: Boolean, name: String, num: Long)
    fun onContactDeselected(isSearch: Boolean, name: String, num: Long)
}
