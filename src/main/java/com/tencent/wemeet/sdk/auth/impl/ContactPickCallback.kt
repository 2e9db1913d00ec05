/*
 * Callback receiving a contact-pick result code, contact pairs and selection ticket.
 */
package com.tencent.wemeet.sdk.auth.impl

interface ContactPickCallback {
    fun onContactsPicked(errCode: Int, contacts: List<Pair<String, String>>, selectedTicket: String)
}
