/*
 * Holds one Variant.Map in a read-only property named data.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.appcommon.Variant

class MapHolder(val data: Variant.Map)
