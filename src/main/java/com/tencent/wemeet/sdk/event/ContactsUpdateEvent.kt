/*
 * Carries a Variant.Map of contacts as this event's only read-only payload.
 */
package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

class ContactsUpdateEvent(
    val contacts: Variant.Map
)
